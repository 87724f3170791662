package com.mivaria.nova.sharedmodels.models.details.loans;

import app.payment.Amount;

import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.MortgageTerm;

import w3.c_2;

/**
 * Loan view of the account details. Getters return each field as stored, with no defaults, so
 * callers must handle null themselves.
 */
public class LoanAccountDetails extends AccountDetails {

    @c_2("current_term")
    private MortgageTerm currentTerm;

    @c_2("interest")
    private Interest interest;

    @c_2("maturity_date")
    private String maturityDate;

    @c_2("payment_due")
    private PaymentDue paymentDue;

    @c_2("payment_frequency")
    private String paymentFrequency;

    @c_2("remaining_amortization")
    private MortgageTerm remainingAmortization;

    @c_2("remaining_term")
    private MortgageTerm remainingTerm;

    @c_2("security_type")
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

    /**
     * Frequency stays a raw string here. The mortgage model instead maps it to an enum with an
     * UNKNOWN default.
     */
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

    /**
     * Separate type from the mortgage Interest, with the same shape. The rate is a boxed Double,
     * so it reads null rather than zero when unset.
     */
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

    /**
     * The date is kept as the raw string, with no parsing or format check here.
     */
    public static class PaymentDue {

        @c_2("amount")
        private Amount amount;

        @c_2("date")
        private String date;

        public Amount getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}
