/*
 * Extends bank account details with a premium account's dates, rate tables and a list of premium
 * periods, each parsed as TermDepositDetails.
 */
package app.account.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PremiumAccountDetails extends BankAccountDetails {
    @SerializedName("closing_date")
    private String closingDate;
    @SerializedName("days_from_start_date")
    private int daysFromStartDate;
    @SerializedName("has_booster_interest_rate")
    private Boolean boosterInterestRate;
    @SerializedName("interest_rates")
    private InterestRates interestRates;
    @SerializedName("max_premium_period_accounts")
    private int maxPremiumPeriodAccounts;
    @SerializedName("opening_date")
    private String openingDate;
    @SerializedName("premium_periods")
    private List<TermDepositDetails> premiumPeriods;

    public PremiumAccountDetails() {
    }

    public String getClosingDate() {
        return closingDate;
    }

    public boolean hasBoosterInterestRate() {
        // An absent or null JSON value yields false, so only an explicit true returns true.
        return this.boosterInterestRate != null && this.boosterInterestRate;
    }

    public InterestRates getInterestRates() {
        return interestRates;
    }

    public int getMaxPremiumPeriodAccounts() {
        return maxPremiumPeriodAccounts;
    }

    public List<TermDepositDetails> getPremiumPeriods() {
        // May be null when the key is absent; the stored list itself is returned, so callers who
        // change it change this object.
        return premiumPeriods;
    }

    public int getDaysFromStartDate() {
        return daysFromStartDate;
    }
}
