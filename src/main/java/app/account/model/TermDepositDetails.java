/*
 * Maps one term deposit's JSON: its key, type, status, dates, rate tables and an optional nested
 * interest object. Getters that read interest go through hasInterest, so they return null instead
 * of failing when the JSON has no "interest" key. Premium account details hold a list of these
 * objects.
 */
package app.account.model;

import androidx.annotation.Nullable;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class TermDepositDetails extends AccountDetails {

    @SerializedName("key")
    private String key;
    @SerializedName("closing_date")
    private String closingDate;
    /**
     * A primitive, so it is 0 when the key is missing from the JSON.
     */
    @SerializedName("days_from_start_date")
    private int daysFromStartDate;
    @SerializedName("interest_rates")
    private InterestRates interestRates;
    @SerializedName("type")
    private String type;
    @SerializedName("opening_date")
    private String openingDate;
    @SerializedName("has_booster_interest_rate")
    private Boolean boosterInterestRate;
    @SerializedName("interest")
    private Interest interest;
    @SerializedName("status")
    private String status;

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

    @Nullable
    public Amount getAccruedValue() {
        return hasInterest() ? interest.getAccruedValue() : null;
    }

    @Nullable
    public Double getRatePercent() {
        return hasInterest() ? interest.getRatePercent() : null;
    }

    public boolean hasBoosterInterestRate() {
        // Treats an absent or null value as false. For example, JSON without the key gives false,
        // and "has_booster_interest_rate": true gives true.
        return this.boosterInterestRate != null && this.boosterInterestRate;
    }

    public InterestRates getInterestRates() {
        return interestRates;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /** The period the interest is paid for (e.g. monthly); null without interest. */
    public String getFrequency() {
        // Reads the private field directly, which Java allows from the enclosing class, because
        // Interest offers no getter for it.
        return hasInterest() ? interest.period : null;
    }

    public boolean hasInterest() {
        return interest != null;
    }

    /**
     * Same shape as the interest class inside BankAccountDetails but a separate type, so values of
     * one cannot be passed where the other is expected.
     */
    public static class Interest {

        @SerializedName("accrued_value")
        private Amount accruedValue;
        @SerializedName("rate_percent")
        private Double ratePercent;
        @SerializedName("period")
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
