package com.mivaria.nova.details.step.network;

/**
 * Exception for a failed request of StepAccount details, holding the error code of the response.
 */
public class StepDetailsResponseException extends Exception {
    /**
     * The error code from the response, or an empty string when the response listed no errors.
     */
    private final String message;

    public StepDetailsResponseException(String errorMessage) {
        super(errorMessage);
        this.message = errorMessage;
    }
}
