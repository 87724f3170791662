package com.mivaria.nova.domain.emt.errors.register;

import com.mivaria.nova.domain.emt.errors.EmtResponseException;

/**
 * Error mapping data class for exception when the user is already registered to EMT
 */
public class EmtCustomerRegisteredException extends EmtResponseException {
    /**
     * The message is handed unchanged to the EmtResponseException constructor.
     */
    public EmtCustomerRegisteredException(final String errorMessage) {
        super(errorMessage);
    }
}
