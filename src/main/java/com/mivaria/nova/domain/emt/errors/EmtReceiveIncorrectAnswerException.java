/*
 * Receive-flow error built only through its protected no-argument constructor, so
 * getErrorMessage() returns null; it maps to the incorrect-answer resource.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveIncorrectAnswerException extends BaseEmtException {
    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_INCORRECT_ANSWER;
    }

    protected EmtReceiveIncorrectAnswerException() {
        super(null);
    }
}
