/*
 * Adds credit card fields to AccountDetails: limit, available credit, balances, payment due,
 * previous payment, reward and several flags, all filled by Gson. The due and previous payment
 * data arrive as nested JSON objects held in two static nested classes. The outer getters reach
 * into them through package-private static accessors, so callers never handle the nested types,
 * and return null when the nested object is absent.
 */
package com.mivaria.nova.sharedmodels.models.details.credit;

import androidx.annotation.Nullable;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;
import com.mivaria.nova.sharedmodels.models.details.AccountDetails;
import com.mivaria.nova.sharedmodels.models.details.Reward;

import java.util.Date;

public class CreditAccountDetails extends AccountDetails {

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("available_credit")
    private Amount availableCredit;

    public String getAccountId() {
        return accountId;
    }

    @SerializedName("credit_limit")
    private Amount creditLimit;

    @SerializedName("pending_transaction_balance")
    private Amount pendingTransactionBalance;

    @SerializedName("payment_due")
    private CreditPaymentDue paymentDue;

    @SerializedName("previous_payment")
    private CreditPreviousPayment previousPayment;

    @SerializedName("overdue_balance")
    private Amount overdueBalance;

    @SerializedName("overlimit_balance")
    private Amount overlimitBalance;

    @SerializedName("total_payment_due")
    private Amount totalPaymentDue;

    @SerializedName("category")
    private String category;

    @SerializedName("reward")
    private Reward reward;

    /**
     * Each primitive boolean flag from here down stays false when its key is missing from the
     * response, because Gson only sets fields whose keys appear.
     */
    @SerializedName("linkable")
    private boolean linkable;

    @SerializedName("in_statement")
    boolean inStatement;

    @SerializedName("installment_plan_eligibility")
    private boolean installmentPlanEligibility;

    @SerializedName("has_installment_plans")
    private boolean hasInstallmentPlans;

    @SerializedName("show_payment_options")
    private boolean showPaymentOptions;

    @Nullable
    public Amount getAvailableCredit() {
        return availableCredit;
    }

    public String getCategory() {
        return category;
    }

    @Nullable
    public Amount getCreditLimit() {
        return creditLimit;
    }

    @Nullable
    public Date getPaymentDueDate() {
        // The null check on paymentDue must come first, because the static accessor reads the
        // field directly and would throw NullPointerException on a null argument. The same guard
        // protects the other paymentDue getters and both previousPayment getters.
        return paymentDue == null ? null : CreditPaymentDue.getDate(paymentDue);
    }

    @Nullable
    public Amount getPreviousPaymentAmount() {
        return previousPayment == null ? null : CreditPreviousPayment.getAmount(previousPayment);
    }

    @Nullable
    public Date getPreviousPaymentDate() {
        return previousPayment == null ? null : CreditPreviousPayment.getDate(previousPayment);
    }

    @Nullable
    public Amount getPaymentDueMinimum() {
        return paymentDue == null ? null : CreditPaymentDue.getMinimum(paymentDue);
    }

    @Nullable
    public Amount getOverdueBalance() {
        return overdueBalance;
    }

    @Nullable
    public Amount getOverlimitBalance() {
        return overlimitBalance;
    }

    @Nullable
    public Amount getPaymentDueBalance() {
        return paymentDue == null ? null : CreditPaymentDue.getBalance(paymentDue);
    }

    @Nullable
    public Amount getPendingTransactionBalance() {
        return pendingTransactionBalance;
    }

    @Nullable
    public Amount getTotalPaymentDue() {
        return totalPaymentDue;
    }

    public boolean isLinkable() {
        return linkable;
    }

    public boolean isInStatement() {
        return inStatement;
    }

    public boolean isInstallmentPlanEligible() {
        return installmentPlanEligibility;
    }

    public boolean hasInstallmentPlans() {
        return hasInstallmentPlans;
    }

    public boolean isShowPaymentOptions() {
        return showPaymentOptions;
    }

    /**
     * Mirrors the payment_due JSON object with balance, date and minimum. Its static accessors
     * take the instance as an argument and can only be reached within this package.
     */
    public static class CreditPaymentDue {

        @SerializedName("balance")
        private Amount balance;

        /**
         * Stays null when the date key is absent, which getPaymentDueDate then passes on
         * unchanged.
         */
        @SerializedName("date")
        private Date date;

        @SerializedName("minimum")
        private Amount minimum;

        static Amount getBalance(CreditPaymentDue paymentDue) {
            return paymentDue.balance;
        }

        static Date getDate(CreditPaymentDue paymentDue) {
            return paymentDue.date;
        }

        static Amount getMinimum(CreditPaymentDue paymentDue) {
            return paymentDue.minimum;
        }
    }

    /**
     * Mirrors the previous_payment JSON object with amount and date, read through the same
     * static-accessor pattern as CreditPaymentDue.
     */
    public static class CreditPreviousPayment {

        @SerializedName("amount")
        private Amount amount;

        @SerializedName("date")
        private Date date;

        static Amount getAmount(CreditPreviousPayment previousPayment) {
            return previousPayment.amount;
        }

        static Date getDate(CreditPreviousPayment previousPayment) {
            return previousPayment.date;
        }
    }
}
