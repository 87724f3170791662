package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when we receive a error status with code TRFS-1003.
 */
public class TransferInvestmentOptionSisCallFailedException extends Exception{
    /**
     * Keeps the code as received, which can be any part of "TRFS-1003", since matching is by
     * substring.
     */
    private final String code;

    public TransferInvestmentOptionSisCallFailedException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
