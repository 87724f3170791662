/*
 * Checked exception whose reason, read through getReason, holds the HTTP status code of an
 * insufficient-funds payment failure.
 */
package com.mivaria.nova.bills.network;

public class BillPaymentInsufficientFundsException extends Exception {
    private final String reason;

    public BillPaymentInsufficientFundsException(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
