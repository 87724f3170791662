/*
 * Receive-flow error that keeps the server's message and maps to the cannot-send-to-self string
 * resource in EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveCannotSendMoneyToSelfException extends BaseEmtException {
    public EmtReceiveCannotSendMoneyToSelfException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_CANNOT_SEND_TO_SELF;
    }
}
