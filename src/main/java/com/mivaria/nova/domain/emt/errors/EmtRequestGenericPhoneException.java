/*
 * Request-flow error that keeps the server's message and maps to the generic phone resource in
 * EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtRequestGenericPhoneException extends BaseEmtException {
    public EmtRequestGenericPhoneException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.REQUEST_GENERIC_PHONE;
    }
}
