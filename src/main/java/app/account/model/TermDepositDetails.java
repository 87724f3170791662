package app.account.model;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import app.payment.Amount;

import w3.c_2;

public class TermDepositDetails extends AccountDetails {

    @c_2("key")
    private String key;
    @c_2("closing_date")
    private String closingDate;
    @c_2("days_from_start_date")
    private int daysFromStartDate;
    @c_2("interest_rates")
    private InterestRates interestRates;
    @c_2("type")
    private String type;
    @c_2("opening_date")
    private String openingDate;
    /**
     * Boxed so an absent value can be null; hasBoosterInterestRate maps null to false.
     */
    @c_2("has_booster_interest_rate")
    private Boolean boosterInterestRate;
    @c_2("interest")
    private Interest interest;

    public TermDepositDetails() {
    }

    public String getKey() {
        return key;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public int getDaysFromStartDate() {
        return daysFromStartDate;
    }

    /**
     * Null when interest is absent or has no accrued value. Interest's getters are
     * package-private, so outside callers go through these guards.
     */
    @Nullable
    public Amount getAccruedValue() {
        return hasInterest() ? interest.getAccruedValue() : null;
    }

    /**
     * Boxed Double: callers unboxing to double must check for null first.
     */
    @Nullable
    public Double getRatePercent() {
        return hasInterest() ? interest.getRatePercent() : null;
    }

    public boolean hasBoosterInterestRate() {
        return this.boosterInterestRate != null && this.boosterInterestRate;
    }

    public InterestRates getInterestRates() {
        return interestRates;
    }

    public String getType() {
        return type;
    }

    public boolean hasInterest() {
        return interest != null;
    }

    /**
     * Separate type from BankAccountDetails.Interest even though the fields match.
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
