/*
 * Wraps a loan details response whose payload sits under "data"; the accessors reach into the
 * optional Data object, so callers need not check it first.
 */
package com.mivaria.nova.sharedmodels.models.details.loans;

import androidx.annotation.Nullable;

import java.util.List;

import app.payment.Receipt;

import com.google.gson.annotations.SerializedName;

public class LoanDetails {

    /**
     * Returns an empty string only when data is absent; present data without account_key yields
     * null.
     */
    public String getAccountKey() {
        return data != null ? data.accountKey : "";
    }

    @SerializedName("data")
    private Data data;

    @Nullable
    public LoanAccountDetails getDetails() {
        return data != null ? data.details : null;
    }

    public static class Data {

        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("details")
        private LoanAccountDetails details;

        @SerializedName("notifications")
        private List<Receipt> notifications;
    }
}
