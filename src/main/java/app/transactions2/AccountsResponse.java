/*
 * Unwraps a Gson-parsed accounts payload so callers get non-null values. A missing data object or
 * list becomes a new empty list, and a missing default account key becomes an empty string.
 */
package app.transactions2;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountsResponse {

    @SerializedName("data")
    private AccountsData data;

    @NonNull
    public List<Account> getAccounts() {
        return data == null || data.accounts == null ? new ArrayList<>() : data.accounts;
    }

    @NonNull
    public String getDefaultAccount() {
        return data == null || data.defaultAccount == null ? "" : data.defaultAccount;
    }

    public static class AccountsData {

        @SerializedName("accounts")
        private List<Account> accounts;

        @SerializedName("default_account")
        private String defaultAccount;
    }
}
