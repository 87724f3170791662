/*
 * Wraps an error message in an EmtResponseException subtype so callers can catch this case by its
 * own type.
 */
package com.mivaria.nova.domain.emt.errors.register;

import com.mivaria.nova.domain.emt.errors.EmtResponseException;

public class EmtRegisterGenericException extends EmtResponseException {
    public EmtRegisterGenericException(final String errorMessage) {
        super(errorMessage);
    }
}
