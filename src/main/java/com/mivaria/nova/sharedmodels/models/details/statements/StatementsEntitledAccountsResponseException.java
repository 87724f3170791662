/*
 * Checked exception whose message lives in its own field, read through getErrorMessage; the
 * superclass message is never set, so getMessage returns null.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

public class StatementsEntitledAccountsResponseException extends Exception {

    private final String message;

    public StatementsEntitledAccountsResponseException(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
