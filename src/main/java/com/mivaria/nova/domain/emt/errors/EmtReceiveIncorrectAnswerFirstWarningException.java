/*
 * Receive-flow error that keeps the server's message and maps to the first-warning variant of the
 * incorrect-answer string resource.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveIncorrectAnswerFirstWarningException extends BaseEmtException {
    public EmtReceiveIncorrectAnswerFirstWarningException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_INCORRECT_ANSWER_FIRST_WARNING;
    }
}
