/*
 * Checked exception with a reason string, set by BillsService to the HTTP status code when
 * starting a payment fails.
 */
package com.mivaria.nova.bills.network;

public class BillsResponseException extends Exception {

    private final String reason;

    public BillsResponseException(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
