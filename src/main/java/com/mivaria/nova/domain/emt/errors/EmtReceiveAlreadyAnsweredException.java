/*
 * Receive-flow error that keeps the server's message and maps to the already-answered string
 * resource in EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveAlreadyAnsweredException extends BaseEmtException {
    public EmtReceiveAlreadyAnsweredException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_ALREADY_ANSWERED;
    }
}
