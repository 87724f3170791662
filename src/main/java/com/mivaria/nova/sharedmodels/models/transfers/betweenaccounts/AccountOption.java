/*
 * Holds one account choice that Gson reads from JSON: a name and key that should be present, plus
 * an optional balance and optional notice.
 */
package com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alsanex.TextPayload;
import app.payment.Amount;
import com.google.gson.annotations.SerializedName;

public class AccountOption {
    @SerializedName("display_name")  @NonNull  String displayName;
    @SerializedName("key")           @NonNull  String key;
    @SerializedName("balance")       @Nullable Amount balance;
    @SerializedName("notice")        @Nullable TextPayload notice;

    /**
     * Null when "balance" is missing, for example when the option has no amount to display.
     */
    @Nullable public Amount getBalance() {
        return balance;
    }

    @NonNull public String getDisplayName() {
        return displayName;
    }

    @NonNull public String getKey() {
        return key;
    }

    @Nullable public TextPayload getNotice() {
        return notice;
    }
}
