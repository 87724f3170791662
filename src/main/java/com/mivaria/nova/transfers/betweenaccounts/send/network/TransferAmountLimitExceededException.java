package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when the amount is over the limit for this transfer. TransferRepository raises this for "1331".
 */
public class TransferAmountLimitExceededException extends Exception {
    private final String code;

    public TransferAmountLimitExceededException(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
