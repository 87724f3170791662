/*
 * Checked exception carrying the server error code found by MortgageDetailsClient.mapError.
 * Callers read it through getDetail because the message is not set.
 */
package com.mivaria.nova.details.mortgages.network;

@SuppressWarnings("PMD")
public class MortgageDetailsResponseException extends Exception {

    private final String detail;

    public MortgageDetailsResponseException(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
