/*
 * Base for e-transfer errors. It keeps the server text, readable only through getErrorMessage()
 * because Exception never receives it, and makes each subclass choose a string resource.
 */
package com.mivaria.nova.domain.emt.errors;

import androidx.annotation.StringRes;

public abstract class BaseEmtException extends Exception {

    private final String errorMessage;

    public BaseEmtException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @StringRes
    public abstract int getMessageRes();

}
