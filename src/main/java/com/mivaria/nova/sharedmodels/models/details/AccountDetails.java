/*
 * Holds the common account fields that Gson fills from JSON by each @SerializedName key and
 * exposes them through read-only getters; CreditAccountDetails extends it with credit fields. The
 * two list getters never return null. The other getters return whatever was deserialized, which is
 * null for any key missing from the response.
 */
package com.mivaria.nova.sharedmodels.models.details;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountDetails {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("full_account_number")
    private String fullAccountNumber;

    @SerializedName("short_account_number")
    private String shortAccountNumber;

    @SerializedName("balance")
    private Amount balance;

    @SerializedName("transactions_start_date")
    private String transactionsStartDate;

    @SerializedName("transaction_periods")
    private List<String> transactionPeriods;

    @SerializedName("business_functions")
    private List<BusinessFunction> businessFunctions;

    @SerializedName("product_code")
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public Amount getBalance() {
        return balance;
    }

    /**
     * When business_functions is absent, a new empty list is built on each call, so items added to
     * it are not kept. Otherwise the deserialized list itself is returned, and changes to it are
     * shared.
     */
    public List<BusinessFunction> getBusinessFunctions() {
        return businessFunctions == null ? new ArrayList<>() : businessFunctions;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFullAccountNumber() {
        return fullAccountNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getShortAccountNumber() {
        return shortAccountNumber;
    }

    /**
     * Same rule as the business function getter: an absent key gives a fresh empty list each call.
     */
    public List<String> getTransactionPeriods() {
        return transactionPeriods == null ? new ArrayList<>() : transactionPeriods;
    }

}
