package com.mivaria.nova.sharedmodels.models.details.statements;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.payment.Receipt;

import com.google.gson.annotations.SerializedName;

public class EntitledAccountsResponse {

    /**
     * Returns a fresh empty list when data is missing, so changes to it are lost. With data
     * and its accounts present, the stored list itself is returned.
     */
    @NonNull
    public List<StatementAccount> getAccounts() {
        return data != null && data.accounts != null ? data.accounts : new ArrayList<>();
    }

    @SerializedName("data")
    private Data data;

    public static class Data {

        @SerializedName("notifications")
        private List<Receipt> notifications;

        @SerializedName("accounts")
        private List<StatementAccount> accounts;

    }

}
