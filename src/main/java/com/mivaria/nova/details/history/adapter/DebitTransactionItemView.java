/*
 * Binds a row for a non-carded account. It shows the signed amount, the first description line
 * with its talkback form and the second line, and always removes the category icon.
 * onBindTransaction stores the formatters and transaction first, because bindDetails reads them
 * from fields.
 */
package com.mivaria.nova.details.history.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mivaria.nova.BankingApplication;

import app.components.core.ScreenComponent;
import app.config3.FeatureFlags;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.history.Transaction;
import app.payment.Amount;

/**
 * Package-private, so only the adapter in this package creates it.
 */
class DebitTransactionItemView extends BaseTransactionItemView {
    private Transaction transaction;
    private CurrencyFormatter currencyFormatter;
    private AccountNumberFormatter accountNumberFormatter;

    public DebitTransactionItemView(@NonNull Context context, FeatureFlags featureFlags) {
        super(context, featureFlags);
    }

    /**
     * Set up base view with transaction data
     */
    @Override
    protected void onBindTransaction(Transaction transaction, boolean featureFlag, String accountType) {
        ScreenComponent screenComponent = BankingApplication.from(getContext()).getMainComponent();
        this.currencyFormatter = screenComponent.getStateStore();
        this.accountNumberFormatter = screenComponent.getCache();
        this.transaction = transaction;
        // The feature flag and account type passed to bind are not used by this row.
        bindDetails();
    }

    public void bindDetails() {
        setAmountStyle(transaction.getAmount());
        setDescription(getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription()));
        // The first line is computed again and passed through spaceLastNumericToken for the
        // screen-reader text.
        setDescriptionTalkback(accountNumberFormatter.spaceLastNumericToken(getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription())));
        // setSubDescription makes the view visible even when getSecondItem returns "".
        setSubDescription(getSecondItem(transaction.getDescriptionLines()));
        // The icon is GONE on every bind, so this row never shows a category icon regardless of
        // flags.
        hideCategoryIcon();
    }

    /**
     * Customize the amount lozenge for a credit with a light green background with
     * green text.
     *
     * @param amount Value of the amount for the transaction
     */
    private void setCreditAmount(Amount amount) {
        if (amount != null) {
            // Credits are negated here. For example, value 10 gives formatDefault(-10), styled
            // green.
            String formattedAmount = currencyFormatter.formatDefault(-amount.getValue());
            String contentDesc = new Amount(
                    -amount.getValue(),
                    amount.getCurrency()).toString();
            super.setAmount(formattedAmount, contentDesc);
            super.setAmountCreditStyle();
        }
    }

    /**
     * @param amount Value of the amount for the transaction
     */
    private void setAmountStyle(Amount amount) {
        if (transaction.isCredit()) {
            setCreditAmount(amount);
        } else if (transaction.isDebit()) {
            setDebitAmount(amount);
        }
    }

    /**
     * @param amount Value of the amount for the transaction
     */
    private void setDebitAmount(Amount amount) {
        if (amount != null) {
            // Debits keep their sign. For example, value 10 gives formatDefault(10) with the
            // default text colour.
            String formattedAmount = currencyFormatter.formatDefault(amount.getValue());
            String contentDesc = new Amount(
                    amount.getValue(),
                    amount.getCurrency()).toString();
            super.setAmount(formattedAmount, contentDesc);
            super.setAmountDefaultColor();
        }
    }

}
