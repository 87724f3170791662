/*
 * E-transfer error that carries the server's message and maps to the generic EmtErrorStrings
 * resource for display.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtGenericException extends BaseEmtException {
    public EmtGenericException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.GENERIC;
    }
}
