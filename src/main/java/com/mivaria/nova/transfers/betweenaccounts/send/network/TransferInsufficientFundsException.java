/*
 * Checked exception holding a server error code; TransferRepository raises it for codes in its
 * insufficient-funds list or matching INSUFFICIENT_FUNDS.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

public class TransferInsufficientFundsException extends Exception{

    public TransferInsufficientFundsException(final String code){
        super();
        this.code = code;
    }

    private final String code;

    public String getCode() {
        return code;
    }
}
