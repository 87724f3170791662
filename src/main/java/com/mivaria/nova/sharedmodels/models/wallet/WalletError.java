/*
 * Holds an error from a wallet call, read from JSON as a typed code plus a free-text description.
 */
package com.mivaria.nova.sharedmodels.models.wallet;

import com.google.gson.annotations.SerializedName;

public class WalletError {
    @SerializedName("error_code")
    private WalletErrorCode errorCode;
    @SerializedName("error_description")
    private String errorDescription;

    public WalletErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * UNKNOWN is the only constant without a SerializedName binding.
     */
    public enum WalletErrorCode {
        @SerializedName("SERVICE_UNAVAILABLE")
        SERVICE_UNAVAILABLE,
        @SerializedName("TOKEN_NOT_FOUND")
        TOKEN_NOT_FOUND,
        @SerializedName("AUTH_CODE_MISSING")
        AUTH_CODE_MISSING,
        /**
         * JSON spells this value PINREQUIRED, with no underscore, which differs from the constant
         * name. TransitionReason uses the same spelling.
         */
        @SerializedName("PINREQUIRED")
        PIN_REQUIRED,
        @SerializedName("LOCKED")
        LOCKED,
        @SerializedName("PIN_VERIFICATION_FAILED")
        PIN_VERIFICATION_FAILED,
        @SerializedName("PNO_ERROR")
        PNO_ERROR,
        @SerializedName("INCORRECT_PIN")
        INCORRECT_PIN,
        UNKNOWN
    }
}
