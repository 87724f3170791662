/*
 * Checked exception signalling that the server rejected a new payee's account number; no reason is
 * carried.
 */
package com.mivaria.nova.bills.network;

public final class BillsPayeeInvalidAccountNumberException extends Exception {

    public BillsPayeeInvalidAccountNumberException() {
    }

}
