package app.account.model;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import com.mivaria.nova.sharedmodels.models.details.BankAccount;

import com.mivaria.nova.sharedmodels.models.details.Reward;

import app.payment.Amount;

import w3.c_2;

/**
 * Base class of PremiumAccountDetails; every getter here may return null and none substitutes a
 * default.
 */
public class BankAccountDetails extends AccountDetails {

    @c_2("ci_product_code")
    private String ciProductCode;
    @c_2("ci_product_sub_code")
    private String ciProductSubCode;
    @c_2("available_balance")
    private Amount availableBalance;
    @c_2("direct_deposit")
    private BankAccount directDeposit;
    @c_2("holds")
    private Amount holds;
    @c_2("reward")
    private Reward reward;
    @c_2("interest")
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

    /**
     * Returns null when interest is absent or when it carries no accrued value; callers cannot
     * tell which.
     */
    @Nullable
    public Amount getAccruedValue() {
        return hasInterest() ? interest.getAccruedValue() : null;
    }

    /**
     * A null result must be checked before unboxing to double.
     */
    @Nullable
    public Double getRatePercent() {
        return hasInterest() ? interest.getRatePercent() : null;
    }

    public boolean hasInterest() {
        return interest != null;
    }

    /**
     * Getters are package-private, so code outside this package reads interest only through the
     * null-guarded outer methods.
     */
    public static class Interest {
        @c_2("accrued_value")
        private Amount accruedValue;
        @c_2("rate_percent")
        private Double ratePercent;
        @c_2("period")
        private String period;

        public Interest() {
        }

        Amount getAccruedValue() {
            return accruedValue;
        }

        Double getRatePercent() {
            return ratePercent;
        }
    }
}
