/*
 * Holds a mortgage account's details as read from JSON, on top of AccountDetails: terms, interest,
 * maturity, payment frequency and due amount, plus renewal, deferral, overdue and arrears flags.
 * Gson fills every field from the key in its @SerializedName. The getters return the fields as
 * stored, except getPaymentFrequency, which swaps a null for UNKNOWN. The nested Interest and
 * PaymentDue types mirror the loan model's but are separate classes, so a value of one cannot be
 * passed where the other is expected.
 */
package com.mivaria.nova.sharedmodels.models.details.mortgages;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm;
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgagePaymentFrequency;

import com.google.gson.annotations.SerializedName;

public class MortgageAccountDetails extends AccountDetails {

    @SerializedName("current_term")
    private MortgageTerm currentTerm;

    @SerializedName("current_term_type")
    String currentTermType;

    @SerializedName("remaining_term")
    private MortgageTerm remainingTerm;

    @SerializedName("interest")
    private Interest interest;

    @SerializedName("maturity_date")
    private String maturityDate;

    /**
     * Gson leaves this null when the key is absent or, by default, when the value matches no
     * constant; getPaymentFrequency covers both cases.
     */
    @SerializedName("payment_frequency")
    private MortgagePaymentFrequency paymentFrequency;

    @SerializedName("payment_due")
    private PaymentDue paymentDue;

    @SerializedName("remaining_amortization")
    private MortgageTerm remainingAmortization;

    /**
     * The flags are primitive booleans, so a missing key reads the same as an explicit false.
     */
    @SerializedName("renew_eligibility")
    private boolean renewEligibility;

    @SerializedName("is_payment_deferred")
    private boolean paymentDeferred;

    @SerializedName("has_payment_been_deferred")
    private boolean hasPaymentBeenDeferred;

    /**
     * Raw date string, left unparsed like maturityDate.
     */
    @SerializedName("deferral_end_date")
    private String deferralEndDate;

    @SerializedName("is_overdue")
    private boolean overdue;

    @SerializedName("is_arrears")
    private boolean arrears;

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isArrears() {
        return arrears;
    }

    public MortgageTerm getCurrentTerm() {
        return currentTerm;
    }

    public String getCurrentTermType() {
        return currentTermType;
    }

    public String getDeferralEndDate() {
        return deferralEndDate;
    }

    public Interest getInterest() {
        return interest;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public PaymentDue getPaymentDue() {
        return paymentDue;
    }

    public MortgagePaymentFrequency getPaymentFrequency() {
        // Returning UNKNOWN instead of null lets callers switch on the result, since a switch on
        // null would throw.
        return paymentFrequency == null ? MortgagePaymentFrequency.UNKNOWN : paymentFrequency;
    }

    public MortgageTerm getRemainingAmortization() {
        return remainingAmortization;
    }

    public MortgageTerm getRemainingTerm() {
        return remainingTerm;
    }

    public boolean hasPaymentBeenDeferred() {
        return hasPaymentBeenDeferred;
    }

    public boolean isRenewEligible() {
        return renewEligibility;
    }

    public boolean isPaymentDeferred() {
        return paymentDeferred;
    }

    public static class Interest {

        @SerializedName("rate_percent")
        Double ratePercent;

        @SerializedName("type")
        String type;

        public Double getRatePercent() {
            return ratePercent;
        }

        public String getType() {
            return type;
        }
    }

    public static class PaymentDue {

        @SerializedName("amount")
        private Amount amount;

        @SerializedName("date")
        private String date;

        /**
         * Primitive int, so a missing days_left key reads as 0.
         */
        @SerializedName("days_left")
        private int daysLeft;

        public Amount getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
