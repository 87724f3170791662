package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when the transaction is rejected due to invalid foreign currency transfer amount.
 */
public class TransferExchangeAmountException extends Exception {
    private final String code;

    /**
     * Raised for "1337" on execute. The update path maps the same code to TransferAmountException.
     */
    public TransferExchangeAmountException(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
