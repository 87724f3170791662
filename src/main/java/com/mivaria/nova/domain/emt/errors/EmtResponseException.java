/*
 * Exception for failed e-transfer responses that holds the server text and a string resource. The
 * resource defaults to RESPONSE_DEFAULT unless the two-argument constructor supplies another. The
 * text never reaches Exception, so it is read through getErrorMessage().
 */
package com.mivaria.nova.domain.emt.errors;

import androidx.annotation.StringRes;

import strings.EmtErrorStrings;

public class EmtResponseException extends Exception {
    @StringRes
    private int messageRes = EmtErrorStrings.RESPONSE_DEFAULT;

    private final String errorMessage;

    public EmtResponseException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getMessageRes() {
        return messageRes;
    }

    public EmtResponseException(String errorMessage, int messageRes) {

        this.errorMessage = errorMessage;
        this.messageRes = messageRes;
    }
}
