/*
 * Describes an older profile JSON body whose one data object bundles accounts, recipients, a
 * default account key, combo status, a registration flag, a nonce and amount limits. It reuses the
 * Account, Recipient, ComboStatus and AmountLimits types and has no accessors.
 */
package app.transactions2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class LegacyProfileResponse {

    @SerializedName("data")
    private LegacyProfileData data;

    public static class LegacyProfileData {

        @SerializedName("accounts")
        private List<Account> accounts;

        @SerializedName("key")
        private String key;

        @SerializedName("customer_combo_status")
        @Nullable
        private ComboStatus customerComboStatus;

        @SerializedName("default_account")
        private String defaultAccount;

        @SerializedName("recipients")
        private List<Recipient> recipients;

        @SerializedName("registered")
        @Nullable
        private Boolean registered;

        @SerializedName("nonce")
        private String nonce;

        @SerializedName("limits")
        private AmountLimits limits;

    }
}
