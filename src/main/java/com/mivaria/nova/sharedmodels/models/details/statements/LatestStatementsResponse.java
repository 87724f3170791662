package com.mivaria.nova.sharedmodels.models.details.statements;

import androidx.annotation.Nullable;

import w3.c_2;

public class LatestStatementsResponse {

    /**
     * Empty string when data is missing. It can still return null when data has no statement key.
     */
    public String getStatementKey() {
        return data != null ? data.statementKey : "";
    }

    @c_2("data")
    @Nullable
    private Data data;

    public static class Data {

        @c_2("statement_key")
        @Nullable
        private String statementKey;

    }
}
