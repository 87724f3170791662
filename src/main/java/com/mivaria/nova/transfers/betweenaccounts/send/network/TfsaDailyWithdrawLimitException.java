package com.mivaria.nova.transfers.betweenaccounts.send.network;

/**
 * Exception to be thrown when the user transfer amount exceeds the daily tfsa withdraw limit.
 */
public class TfsaDailyWithdrawLimitException extends Exception {
    /**
     * Holds the server error code as received. TransferRepository raises this for "1706".
     */
    private final String code;

    public TfsaDailyWithdrawLimitException(final String code){
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
