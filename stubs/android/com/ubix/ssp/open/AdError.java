/*
 * Stand-in for the UBiX SSP ad SDK's error (com.ubix.ssp.open.AdError), which no registry serves.
 */
package com.ubix.ssp.open;

public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
