package app.accounts;

import androidx.annotation.Nullable;

import w3.c_2;

@SuppressWarnings("unused")
public class AccountWrapper {

    @c_2("data")
    private AccountData data;

    public static class AccountData {
        @c_2("details")
        private CreditSummary details;

        @c_2("account_key")
        private String accountKey;

    }

    /**
     * Returns null when data is absent instead of throwing. getAccount does the same.
     */
    @Nullable
    public String getAccountKey() {
        return this.data == null ? null : this.data.accountKey;
    }

    @Nullable
    public CreditSummary getAccount() {
        return this.data == null ? null : this.data.details;
    }
}
