/*
 * Carries an account number, bank code and transit number, set once by the constructor or by Gson
 * through the @SerializedName keys, with getters and no setters.
 */
package com.mivaria.nova.sharedmodels.models.details;

import com.google.gson.annotations.SerializedName;

public class BankAccount {

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("bank_code")
    private String bankCode;

    @SerializedName("transit_number")
    private String transitNumber;

    /**
     * Stores the three values as given without checking them, so nulls pass through to the
     * getters.
     */
    public BankAccount(String accountNumber, String bankCode, String transitNumber) {
        this.accountNumber = accountNumber;
        this.bankCode = bankCode;
        this.transitNumber = transitNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getTransitNumber() {
        return transitNumber;
    }
}
