package app.account.model;

import java.util.List;

import w3.c_2;

/**
 * Adds premium-period data to the inherited balance, holds and interest fields.
 */
public class PremiumAccountDetails extends BankAccountDetails {
    @c_2("closing_date")
    private String closingDate;
    /**
     * Primitive int: stays 0 if never set, so an absent value and zero look the same.
     */
    @c_2("days_from_start_date")
    private int daysFromStartDate;
    @c_2("has_booster_interest_rate")
    private Boolean boosterInterestRate;
    @c_2("interest_rates")
    private InterestRates interestRates;
    @c_2("max_premium_period_accounts")
    private int maxPremiumPeriodAccounts;
    @c_2("opening_date")
    private String openingDate;
    @c_2("premium_periods")
    private List<TermDepositDetails> premiumPeriods;

    public PremiumAccountDetails() {
    }

    public String getClosingDate() {
        return closingDate;
    }

    /**
     * Null is treated as false; the null check avoids an unboxing exception.
     */
    public boolean hasBoosterInterestRate() {
        return this.boosterInterestRate != null && this.boosterInterestRate;
    }

    public InterestRates getInterestRates() {
        return interestRates;
    }

    public int getMaxPremiumPeriodAccounts() {
        return maxPremiumPeriodAccounts;
    }

    /**
     * May be null; the list is returned as stored, not copied.
     */
    public List<TermDepositDetails> getPremiumPeriods() {
        return premiumPeriods;
    }

    public int getDaysFromStartDate() {
        return daysFromStartDate;
    }
}
