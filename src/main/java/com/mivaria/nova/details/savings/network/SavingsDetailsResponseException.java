/*
 * Checked exception carrying the server error code, or an empty string, from a failed savings
 * details or history request.
 */
package com.mivaria.nova.details.savings.network;

public class SavingsDetailsResponseException extends Exception {
    private final String body;

    public SavingsDetailsResponseException(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
