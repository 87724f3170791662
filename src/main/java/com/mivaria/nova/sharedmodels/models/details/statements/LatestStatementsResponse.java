/*
 * Reads the latest statement key from under "data"; getStatementKey gives an empty string when
 * data is absent but null when only the key is missing.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LatestStatementsResponse {

    public String getStatementKey() {
        return data != null ? data.statementKey : "";
    }

    @SerializedName("data")
    @Nullable
    private Data data;

    public static class Data {

        @SerializedName("statement_key")
        @Nullable
        private String statementKey;

    }
}
