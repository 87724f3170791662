/*
 * Checked exception for a payment failure not matched by the other checks, holding the server
 * error code as reason.
 */
package com.mivaria.nova.bills.network;

public class BillPaymentNotCompletedException extends Exception {
    private final String reason;

    public BillPaymentNotCompletedException(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
