/*
 * Stand-in for the WindMill (ToBid) mediation SDK's error enum (com.velrilio.sdk.WindMillError): the errors that the
 * app's custom-network adapters and its waterfall filter name, and the mediation's own "no ad" answer.
 */
package com.velrilio.sdk;

public enum WindMillError {
    ERROR_AD_ADAPTER_LOAD(600101, "custom adapter failed to load"),
    ERROR_AD_LOAD_NETWORK_FILTER(600201, "ad source filtered by network"),
    ERROR_AD_LOAD_NETWORK_PRICE_FILTER(600202, "ad source filtered by price"),
    ERROR_AD_LOAD_NETWORK_SOURCE_FILTER(600203, "ad source filtered by network placement"),
    ERROR_AD_LOAD_NETWORK_BIDDING_FILTER(600204, "ad source filtered by bidding type"),
    ERROR_AD_NO_FILL(600300, "no ad source filled");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
