/*
 * Checked exception holding the error code from a failed MPSA transactions request.
 */
package com.mivaria.nova.details.savings.network;

public class TransactionDetailsResponseException extends Exception {
    private final String body;

    public TransactionDetailsResponseException(String body) {
        this.body = body;
    }
}
