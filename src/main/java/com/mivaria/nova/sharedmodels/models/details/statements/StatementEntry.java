/*
 * Describes one statement read from JSON, exposing its date and key as unparsed strings and its
 * investment type as a StatementAccountOwnership value.
 */
package com.mivaria.nova.sharedmodels.models.details.statements;

import com.google.gson.annotations.SerializedName;

public class StatementEntry {

    @SerializedName("document_type")
    private String documentType;

    @SerializedName("statement_date")
    private String statementDate;

    /**
     * Gson leaves this null when the key is missing or, by default, when the value names no
     * constant.
     */
    @SerializedName("investment_type")
    private StatementAccountOwnership investmentType;

    @SerializedName("statement_key")
    private String statementKey;

    public StatementAccountOwnership getInvestmentType() {
        return investmentType;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getStatementKey() {
        return statementKey;
    }
}
