/*
 * Checked exception carrying the server error code, or an empty string, that MpsaDetailsRepository
 * extracts from a failed details request.
 */
package com.mivaria.nova.details.savings.network;

public class MpsaDetailsResponseException extends Exception {
    private final String body;

    public MpsaDetailsResponseException(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
