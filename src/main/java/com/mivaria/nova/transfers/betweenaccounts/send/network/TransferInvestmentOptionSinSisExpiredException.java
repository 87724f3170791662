package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when we receive a error status with code SIS_AND_SIN_EXPIRED.
 */
public class TransferInvestmentOptionSinSisExpiredException extends Exception {
    /**
     * Keeps the code as received, which can be any part of "SIS_AND_SIN_EXPIRED", since matching
     * is by substring.
     */
    private final String code;

    public TransferInvestmentOptionSinSisExpiredException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
