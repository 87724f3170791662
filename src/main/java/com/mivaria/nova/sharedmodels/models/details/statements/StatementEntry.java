package com.mivaria.nova.sharedmodels.models.details.statements;

import w3.c_2;

/**
 * One statement within a StatementYear. The date is kept as the raw string, unparsed.
 */
public class StatementEntry {

    @c_2("document_type")
    private String documentType;

    @c_2("statement_date")
    private String statementDate;

    /**
     * Typed as StatementAccountOwnership rather than a plain string.
     */
    @c_2("investment_type")
    private StatementAccountOwnership investmentType;

    @c_2("statement_key")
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
