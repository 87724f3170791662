/*
 * Error for a user not registered for e-transfers. It carries the EligibilityResponse details,
 * always reports the fixed message "206", and returns 0 instead of a string resource.
 */
package com.mivaria.nova.domain.emt.errors;

import app.transactions2.EligibilityResponse;

import androidx.annotation.NonNull;

public class EmtUserNotRegisteredException extends BaseEmtException {

    private EligibilityResponse detail;

    public EmtUserNotRegisteredException(@NonNull EligibilityResponse detail) {
        super("206");
        this.detail = detail;
    }

    public EligibilityResponse getDetail() {
        return detail;
    }

    @Override
    public int getMessageRes() {
        return 0;
    }
}
