/*
 * Holds one entry of an activation reply: the token it concerns, its status and any error, each
 * filled by Gson from JSON.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;

public class ActivationResult {
    @SerializedName("error")
    private WalletError error;
    @SerializedName("status")
    private ActivationStatus status;
    @SerializedName("token")
    private PaymentToken token;

    public WalletError getError() {
        return error;
    }

    public ActivationStatus getStatus() {
        return status;
    }

    public PaymentToken getToken() {
        return token;
    }

    /**
     * UNKNOWN has no SerializedName. The other three constants bind to JSON strings spelled like
     * their names.
     */
    public enum ActivationStatus {
        @SerializedName("ACTIVATED")
        ACTIVATED,
        @SerializedName("ACTIVATING")
        ACTIVATING,
        @SerializedName("ACTIVATING_FAILED")
        ACTIVATING_FAILED,
        UNKNOWN
    }
}
