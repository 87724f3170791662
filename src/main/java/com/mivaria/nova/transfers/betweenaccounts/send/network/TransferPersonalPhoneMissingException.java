package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Exception to be thrown when the user does not have a phone number.
 */

public class TransferPersonalPhoneMissingException extends Exception {
    /**
     * Holds the server error code. Raised for CUSTOMER_PERSONAL_PHONE_MISSING.
     */
    private final String code;

    public TransferPersonalPhoneMissingException(final String code){
        super();
        this.code = code;
    }

    public String getCode() { return  code; }
}
