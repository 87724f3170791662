/*
 * Checked exception signalling that the payee being added already exists; it carries no reason.
 */
package com.mivaria.nova.bills.network;

public final class BillsPayeeAccountAlreadyAddedException extends Exception {

    public BillsPayeeAccountAlreadyAddedException() {
    }

}
