package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when the real-time exchange rate quote has expired. TransferRepository raises this for "TBA016".
 */
public class TransferRealTimeFxRateExpiredException extends Exception {
    private final String code;

    public TransferRealTimeFxRateExpiredException(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
