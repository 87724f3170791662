package com.mivaria.nova.sharedmodels.models.details.loans;

import androidx.annotation.Nullable;

import java.util.List;

import app.payment.Receipt;

import w3.c_2;

public class LoanDetails {

    /**
     * Returns an empty string, not null, when the data wrapper is missing. Callers cannot tell
     * that apart from an empty key.
     */
    public String getAccountKey() {
        return data != null ? data.accountKey : "";
    }

    @c_2("data")
    private Data data;

    /**
     * Null when the data wrapper is missing, or when it carries no details.
     */
    @Nullable
    public LoanAccountDetails getDetails() {
        return data != null ? data.details : null;
    }

    public static class Data {

        @c_2("account_key")
        private String accountKey;

        @c_2("details")
        private LoanAccountDetails details;

        @c_2("notifications")
        private List<Receipt> notifications;
    }
}
