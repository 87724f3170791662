/*
 * Holds a single action that Gson reads from JSON, made of an "id" and the list of account strings
 * under "accounts".
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountAction {
    /**
     * Stays null when "accounts" is missing, because the getter adds no default.
     */
    @SerializedName("accounts") private List<String> accounts;
    @SerializedName("id") private String id;

    public List<String> getAccounts() {
        return accounts;
    }

    public String getId() {
        return id;
    }
}
