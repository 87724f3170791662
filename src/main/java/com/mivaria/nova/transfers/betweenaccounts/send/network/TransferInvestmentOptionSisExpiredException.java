package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Thrown when we receive a error status with code SIS_EXPIRED.
 */
public class TransferInvestmentOptionSisExpiredException extends Exception {
    /**
     * Matched by exact equality, unlike the other investment option codes.
     */
    private final String code;

    public TransferInvestmentOptionSisExpiredException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
