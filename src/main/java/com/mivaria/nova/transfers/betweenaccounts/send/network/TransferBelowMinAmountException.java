package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Exception to be thrown when the user transfer amount is below the minimum amount.
 */
public class TransferBelowMinAmountException extends Exception {
    /**
     * Holds the server error code. TransferRepository raises this for BELOW_MINIMUM_AMOUNT.
     */
    private final String code;

    public TransferBelowMinAmountException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
