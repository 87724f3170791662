/*
 * Reads the transfer options payload. The outer getters pass through to the nested "data" object,
 * which holds the transfer key, the account options, and optional beneficiaries and notices.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TransferOptionsResponse {
    @SerializedName("data") @NonNull private OptionsData data;

    /**
     * Null when "account_notices" is absent, and throws when data itself is null.
     */
    public AccountNotices getAccountNotices() {
        return OptionsData.accountNoticesOf(data);
    }

    public List<AccountOption> getOptions() {
        return OptionsData.optionsOf(data);
    }

    /**
     * Null when "resp_beneficiaries" is absent. No empty-list fallback is applied.
     */
    public List<BeneficiaryInfo> getBeneficiaries() {
        return OptionsData.beneficiariesOf(data);
    }

    public static class OptionsData {
        /**
         * No getter in this class returns the transfer key.
         */
        @SerializedName("transfer_key")       @NonNull  private String transferKey;
        @SerializedName("options")            @NonNull  private List<AccountOption> options;
        @SerializedName("resp_beneficiaries") @Nullable private List<BeneficiaryInfo> beneficiaries;
        @SerializedName("account_notices")    @Nullable private AccountNotices accountNotices;

        static AccountNotices accountNoticesOf(OptionsData optionsData) {
            return optionsData.accountNotices;
        }

        static List<AccountOption> optionsOf(OptionsData optionsData) {
            return optionsData.options;
        }

        static List<BeneficiaryInfo> beneficiariesOf(OptionsData optionsData) {
            return optionsData.beneficiaries;
        }
    }
}
