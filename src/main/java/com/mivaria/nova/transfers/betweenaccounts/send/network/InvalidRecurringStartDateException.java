package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when the start date of a recurring transfer is not accepted. TransferRepository raises this for "1625".
 */
public class InvalidRecurringStartDateException extends Exception {
    private final String code;

    public InvalidRecurringStartDateException(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
