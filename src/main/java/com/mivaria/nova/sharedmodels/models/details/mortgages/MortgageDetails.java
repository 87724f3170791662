package com.mivaria.nova.sharedmodels.models.details.mortgages;

import androidx.annotation.Nullable;

import w3.c_2;

/**
 * Envelope around the mortgage details payload.
 */
public class MortgageDetails {

    /**
     * Null when the data wrapper or its details are missing. Unlike LoanDetails, there is no
     * account key accessor.
     */
    @Nullable
    public MortgageAccountDetails getDetails() {
        return data != null ? data.details : null;
    }

    @c_2("data")
    private Data data;

    public static class Data {

        @c_2("account_key")
        private String accountKey;

        @c_2("details")
        private MortgageAccountDetails details;
    }
}
