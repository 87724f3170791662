/*
 * Checked exception that keeps the server error code it was built with; TransferRepository raises
 * it for update error code 1337.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

public class TransferAmountException extends Exception{
    private final String code;

    public TransferAmountException(final String code) {
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
