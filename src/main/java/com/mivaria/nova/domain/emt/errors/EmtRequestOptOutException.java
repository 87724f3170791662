/*
 * Request-flow error that keeps the server's message and maps to the opt-out resource in
 * EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtRequestOptOutException extends BaseEmtException {
    public EmtRequestOptOutException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.REQUEST_OPT_OUT;
    }
}
