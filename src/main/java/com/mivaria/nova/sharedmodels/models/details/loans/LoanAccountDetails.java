/*
 * Holds a loan account's details as read from JSON, adding term, interest, maturity, payment and
 * security fields to what AccountDetails carries. Gson binds each field to the snake_case key in
 * its @SerializedName, and there are no setters. The getters return the parsed values as stored,
 * and a key missing from the JSON leaves its field null. The nested Interest and PaymentDue types
 * hold the two grouped parts of the payload.
 */
package com.mivaria.nova.sharedmodels.models.details.loans;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm;

import com.google.gson.annotations.SerializedName;

public class LoanAccountDetails extends AccountDetails {

    @SerializedName("current_term")
    private MortgageTerm currentTerm;

    @SerializedName("interest")
    private Interest interest;

    @SerializedName("maturity_date")
    private String maturityDate;

    @SerializedName("payment_due")
    private PaymentDue paymentDue;

    @SerializedName("payment_frequency")
    private String paymentFrequency;

    @SerializedName("remaining_amortization")
    private MortgageTerm remainingAmortization;

    @SerializedName("remaining_term")
    private MortgageTerm remainingTerm;

    @SerializedName("security_type")
    private String securityType;

    public MortgageTerm getCurrentTerm() {
        return currentTerm;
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

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public MortgageTerm getRemainingAmortization() {
        return remainingAmortization;
    }

    public MortgageTerm getRemainingTerm() {
        return remainingTerm;
    }

    public String getSecurityType() {
        return securityType;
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

        public Amount getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
