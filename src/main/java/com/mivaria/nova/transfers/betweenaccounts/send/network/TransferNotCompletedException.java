/*
 * Checked exception holding a server error code; TransferRepository uses it for empty, unmatched
 * or generic transfer error codes.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

public class TransferNotCompletedException extends Exception{
    private final String code;


    public TransferNotCompletedException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
