/*
 * Stand-in for the WindMill SDK's adapter error (com.velrilio.sdk.base.WMAdapterError): a code and a message that a
 * custom-network adapter reports when its network fails to load.
 */
package com.velrilio.sdk.base;

public class WMAdapterError {

    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WMAdapterError{" + errorCode + ", " + message + "}";
    }
}
