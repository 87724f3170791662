/*
 * Checked exception for a payment rejected over its date, storing the server error code as reason.
 */
package com.mivaria.nova.bills.network;

public class BillPaymentInvalidDateException extends Exception{
    private final String reason;

    public BillPaymentInvalidDateException(String reason) {
        this.reason = reason;
    }
}
