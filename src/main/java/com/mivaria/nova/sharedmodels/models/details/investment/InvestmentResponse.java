/*
 * Unwraps the data envelope of an investment response into the account key and the Investment
 * details through InvestmentData's static accessors.
 */
package com.mivaria.nova.sharedmodels.models.details.investment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InvestmentResponse {

    @SerializedName("data")
    private InvestmentData data;

    @NonNull
    public String getAccountKey() {
        // Never returns null: a missing data object or account_key gives an empty string. When the
        // key is present, the accessor is called twice.
        return data == null || InvestmentData.getAccountKey(data) == null ? "" : InvestmentData.getAccountKey(data);
    }

    @Nullable
    public Investment getDetails() {
        return data != null ? InvestmentData.getDetails(data) : null;
    }

    public static class InvestmentData {

        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("details")
        private Investment details;

        static String getAccountKey(InvestmentData data) {
            return data.accountKey;
        }

        static Investment getDetails(InvestmentData data) {
            return data.details;
        }
    }
}
