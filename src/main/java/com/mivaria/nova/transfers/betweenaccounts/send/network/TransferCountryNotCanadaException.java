package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Exception to be thrown when the user country is outside canada.
 */
public class TransferCountryNotCanadaException extends Exception{
    /**
     * Holds the server error code. Raised for CUSTOMER_COUNTRY_NOT_CANADA.
     */
    private final String code;

    public TransferCountryNotCanadaException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
