/*
 * Holds a JSON response whose "data" object carries an account key and premium account details,
 * and exposes both through getters that return null instead of failing.
 */
package app.account.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AccountResponse {

    @SerializedName("data")
    private AccountData data;

    public AccountResponse() {
    }

    public static class AccountData {

        @SerializedName("account_key")
        private String accountKey;

        @SerializedName("details")
        private PremiumAccountDetails details;

        public AccountData() {
        }
    }

    @Nullable
    public String getAccountKey() {
        // Null when the "data" object is absent or null in the JSON; getDetails uses the same
        // guard.
        return data == null ? null : data.accountKey;
    }

    @Nullable
    public PremiumAccountDetails getDetails() {
        return data == null ? null : data.details;
    }
}
