/*
 * Receive-flow error that keeps the server's message and maps to the expired-or-cancelled string
 * resource in EmtErrorStrings.
 */
package com.mivaria.nova.domain.emt.errors;

import strings.EmtErrorStrings;

public class EmtReceiveExpiredOrCancelledException extends BaseEmtException {
    public EmtReceiveExpiredOrCancelledException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public int getMessageRes() {
        return EmtErrorStrings.RECEIVE_EXPIRED_OR_CANCELLED;
    }
}
