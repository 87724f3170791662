package app.account.model;

import androidx.annotation.Nullable;

import w3.c_2;

public class AccountResponse {

    @c_2("data")
    private AccountData data;

    public AccountResponse() {
    }

    public static class AccountData {

        @c_2("account_key")
        private String accountKey;

        @c_2("details")
        private PremiumAccountDetails details;

        public AccountData() {
        }
    }

    /**
     * Null when data is absent or when the key itself was never set.
     */
    @Nullable
    public String getAccountKey() {
        return data == null ? null : data.accountKey;
    }

    /**
     * Same null rule as getAccountKey.
     */
    @Nullable
    public PremiumAccountDetails getDetails() {
        return data == null ? null : data.details;
    }
}
