/*
 * Gson reads one account entry of the transfer matrix into this class. TransferMatrixResponse
 * exposes these entries in a map keyed by account key, and one TransferSummary constructor copies
 * every field except the parent key from an instance of this class.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import app.payment.Amount;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field stays null when its key is missing, because none of the getters substitutes a
 * default.
 */
public class AccountSummary {
    @SerializedName("balance") private Amount balance;
    @SerializedName("default_currency") private String defaultCurrency;
    @SerializedName("display_name") private String displayName;
    /**
     * The TransferSummary constructor that copies from this class ignores this value and takes the
     * parent key from its own argument instead.
     */
    @SerializedName("parent_account_key") private String parentAccountKey;
    @SerializedName("short_account_number") private String shortAccountNumber;
    @SerializedName("display_type") private String displayType;
    @SerializedName("type") private String type;
    @SerializedName("subtype") private String subtype;
    @SerializedName("notices") private AccountNotices notices;
    /**
     * The JSON key is "resp_beneficiaries", while the getter is named getBeneficiaries.
     */
    @SerializedName("resp_beneficiaries") private List<BeneficiaryInfo> beneficiaries;

    public Amount getBalance() {
        return balance;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public AccountNotices getNotices() {
        return notices;
    }

    public String getParentAccountKey() {
        return parentAccountKey;
    }

    public List<BeneficiaryInfo> getBeneficiaries() {
        return beneficiaries;
    }

    public String getShortAccountNumber() {
        return shortAccountNumber;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }
}
