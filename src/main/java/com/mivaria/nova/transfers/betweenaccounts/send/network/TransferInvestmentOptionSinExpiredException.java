package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when we receive a error status with code SIN_EXPIRED.
 */
public class TransferInvestmentOptionSinExpiredException extends Exception {
    /**
     * Keeps the code as received, which can be any part of "SIN_EXPIRED", since matching is by
     * substring.
     */
    private final String code;

    public TransferInvestmentOptionSinExpiredException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
