/*
 * Checked exception that bundles a failure, the auth step it happened in and a cause kept in its
 * own field, which getCause does not return.
 */
package com.mivaria.nova.common.oauth.error;

import app.auth.model.MarvelAuthState;

public class CompositeAuthException extends Exception {

    private Throwable throwable;
    private MarvelAuthState.Step errorType;
    private Throwable cause;

    public CompositeAuthException(Throwable throwable, MarvelAuthState.Step errorType, Throwable cause) {
        this.throwable = throwable;
        this.errorType = errorType;
        this.cause = cause;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public MarvelAuthState.Step getErrorType() {
        return errorType;
    }

    public Throwable getCauseThrowable() {
        return cause;
    }

    /**
     * Example: a step set with a null cause gives true; any non-null cause gives false.
     */
    public boolean isRecoverable() {
        return (cause == null && errorType != null);
    }

}
