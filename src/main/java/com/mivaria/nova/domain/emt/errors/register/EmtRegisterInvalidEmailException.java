package com.mivaria.nova.domain.emt.errors.register;

import com.mivaria.nova.domain.emt.errors.EmtResponseException;

/**
 * Error mapping data class for exception when the email is invalid
 */
public class EmtRegisterInvalidEmailException extends EmtResponseException {
    /**
     * The given message is forwarded as is to the EmtResponseException constructor.
     */
    public EmtRegisterInvalidEmailException(final String errorMessage) {
        super(errorMessage);
    }
}
