package com.mivaria.nova.sharedmodels.models.details.mortgages;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm;
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgagePaymentFrequency;

import w3.c_2;

/**
 * Mortgage view of the account details. Only the payment frequency getter substitutes a default;
 * the other getters return what is stored.
 */
public class MortgageAccountDetails extends AccountDetails {

    @c_2("current_term")
    private MortgageTerm currentTerm;

    /**
     * The term type is a plain string, held apart from the MortgageTerm objects.
     */
    @c_2("current_term_type")
    String currentTermType;

    @c_2("remaining_term")
    private MortgageTerm remainingTerm;

    @c_2("interest")
    private Interest interest;

    @c_2("maturity_date")
    private String maturityDate;

    @c_2("payment_frequency")
    private MortgagePaymentFrequency paymentFrequency;

    @c_2("payment_due")
    private PaymentDue paymentDue;

    @c_2("remaining_amortization")
    private MortgageTerm remainingAmortization;

    /**
     * These flags are primitives, so they read false unless set. An absent value means not
     * eligible or not deferred.
     */
    @c_2("renew_eligibility")
    private boolean renewEligibility;

    @c_2("is_payment_deferred")
    private boolean paymentDeferred;

    @c_2("has_payment_been_deferred")
    private boolean hasPaymentBeenDeferred;

    /**
     * This raw date string is read independently of the deferral flags. Nothing here keeps the two
     * consistent.
     */
    @c_2("deferral_end_date")
    private String deferralEndDate;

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

    /**
     * Never null: a missing frequency becomes MortgagePaymentFrequency.UNKNOWN, so callers need no
     * null branch.
     */
    public MortgagePaymentFrequency getPaymentFrequency() {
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

        @c_2("rate_percent")
        Double ratePercent;

        @c_2("type")
        String type;

        public Double getRatePercent() {
            return ratePercent;
        }

        public String getType() {
            return type;
        }
    }

    public static class PaymentDue {

        @c_2("amount")
        private Amount amount;

        @c_2("date")
        private String date;

        /**
         * Primitive, so it reads 0 unless set, which looks the same as an explicit zero.
         */
        @c_2("days_left")
        private int daysLeft;

        public Amount getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
