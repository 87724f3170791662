package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when the transaction is rejected because a transfer limit is exceeded.
 */
public class TransferLimitException extends Exception {
    private final String code;

    /**
     * Raised for "1333", MAX_LIMIT_EXCEEDED and any dictionary-known update error.
     */
    public TransferLimitException(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
