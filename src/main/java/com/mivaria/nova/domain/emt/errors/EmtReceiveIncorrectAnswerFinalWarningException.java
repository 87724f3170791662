/*
 * Receive-flow error that keeps the server's message and maps to the final-warning variant of the
 * incorrect-answer string resource.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveIncorrectAnswerFinalWarningException extends BaseEmtException {
    public EmtReceiveIncorrectAnswerFinalWarningException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_INCORRECT_ANSWER_FINAL_WARNING;
    }
}
