/*
 * Receive-flow error that keeps the server's message and maps to the pending string resource in
 * EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceivePendingException extends BaseEmtException {
    public EmtReceivePendingException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_PENDING;
    }
}
