/*
 * Gson model for a response whose data object carries a CreditSummary under details and an account
 * key. Both getters return null when data is absent rather than throwing.
 */
package app.accounts;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AccountWrapper {

    @SerializedName("data")
    private AccountData data;

    public static class AccountData {
        @SerializedName("details")
        private CreditSummary details;

        @SerializedName("account_key")
        private String accountKey;

    }

    @Nullable
    public String getAccountKey() {
        return this.data == null ? null : this.data.accountKey;
    }

    @Nullable
    public CreditSummary getAccount() {
        return this.data == null ? null : this.data.details;
    }
}
