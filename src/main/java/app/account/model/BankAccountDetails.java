/*
 * Maps a bank account's JSON details, adding product codes, balances, holds, direct deposit and
 * reward to the base AccountDetails fields, which Gson fills from the same object. Interest data
 * sits in a nested object. The rate and accrued-value getters read through it only when it was
 * present, so callers get null instead of an exception when the key is missing.
 */
package app.account.model;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import com.mivaria.nova.sharedmodels.models.details.BankAccount;

import com.mivaria.nova.sharedmodels.models.details.Reward;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class BankAccountDetails extends AccountDetails {

    @SerializedName("ci_product_code")
    private String ciProductCode;
    @SerializedName("ci_product_sub_code")
    private String ciProductSubCode;
    @SerializedName("available_balance")
    private Amount availableBalance;
    @SerializedName("direct_deposit")
    private BankAccount directDeposit;
    @SerializedName("holds")
    private Amount holds;
    @SerializedName("reward")
    private Reward reward;
    @SerializedName("interest")
    private Interest interest;

    public BankAccountDetails() {
    }

    @Nullable
    public Amount getAvailableBalance() {
        return availableBalance;
    }

    @Nullable
    public String getCiProductCode() {
        return ciProductCode;
    }

    @Nullable
    public String getCiProductSubCode() {
        return ciProductSubCode;
    }

    @Nullable
    public BankAccount getDirectDeposit() {
        return directDeposit;
    }

    @Nullable
    public Amount getHolds() {
        return holds;
    }

    @Nullable
    public Amount getAccruedValue() {
        // Null both when "interest" is missing and when it is present without "accrued_value";
        // hasInterest tells the two cases apart.
        return hasInterest() ? interest.getAccruedValue() : null;
    }

    @Nullable
    public Double getRatePercent() {
        return hasInterest() ? interest.getRatePercent() : null;
    }

    public boolean hasInterest() {
        return interest != null;
    }

    public static class Interest {
        @SerializedName("accrued_value")
        private Amount accruedValue;
        @SerializedName("rate_percent")
        private Double ratePercent;
        @SerializedName("period")
        private String period;

        public Interest() {
        }

        /**
         * Package-private, so only classes in app.account.model, such as the outer getters, can
         * read it.
         */
        Amount getAccruedValue() {
            return accruedValue;
        }

        Double getRatePercent() {
            return ratePercent;
        }
    }
}
