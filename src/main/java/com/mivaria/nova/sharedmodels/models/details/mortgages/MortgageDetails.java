/*
 * Wraps a mortgage details response under "data"; getDetails returns null when either the wrapper
 * or its details are missing, so callers must check the result.
 */
package com.mivaria.nova.sharedmodels.models.details.mortgages;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MortgageDetails {

    @Nullable
    public MortgageAccountDetails getDetails() {
        return data != null ? data.details : null;
    }

    @SerializedName("data")
    private Data data;

    public static class Data {

        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("details")
        private MortgageAccountDetails details;
    }
}
