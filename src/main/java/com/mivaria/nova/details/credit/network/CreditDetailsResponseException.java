/*
 * Checked exception that keeps its error string in its own field. The standard exception message
 * stays null, so callers must read getErrorMessage.
 */
package com.mivaria.nova.details.credit.network;

public class CreditDetailsResponseException extends Exception {

    private final String errorMessage;

    public CreditDetailsResponseException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
