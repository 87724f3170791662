/*
 * Checked exception keeping its text in a private field read by getErrorMessage; nothing is passed
 * to Exception, so getMessage returns null.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

public class StatementsResponseException extends Exception {

    private final String message;

    public StatementsResponseException(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
