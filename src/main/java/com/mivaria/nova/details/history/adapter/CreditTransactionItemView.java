/*
 * Binds a credit account row: category icon, signed amount, description and second description
 * line. The constructor's isCreditCard value becomes useMerchantName, which together with the
 * clean-description flag lets getDescriptionText show a merchant name or clean description instead
 * of the first raw line. onBindTransaction stores the formatters and transaction before
 * bindCreditDetails reads them.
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

public class CreditTransactionItemView extends BaseTransactionItemView {
    private Transaction transaction;
    private AccountNumberFormatter accountNumberFormatter;
    private CurrencyFormatter currencyFormatter;
    /**
     * Fixed per view. The adapter passes true for carded credit and false for non-carded credit.
     */
    private boolean useMerchantName;

    public CreditTransactionItemView(@NonNull Context context, boolean isCreditCard, FeatureFlags featureFlags) {
        super(context, featureFlags);
        this.useMerchantName = isCreditCard;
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
        bindCreditDetails(featureFlag, accountType);
    }

    public void bindCreditDetails(boolean featureFlag, String accountType) {
        // With the flag on, the merchant image or category code drives the icon, as in the cheque
        // row. With it off, only "Visa" and "Amex" accounts get the code table, and any other type
        // leaves the icon as it was.
        if (featureFlag) {
            setCategoryImage(
                    transaction.getMerchant() != null && transaction.getMerchant().getMerchantImageUrl() != null ? transaction.getMerchant().getMerchantImageUrl() : "",
                    transaction.getCategory() != null && transaction.getCategory().getCode() != null ? transaction.getCategory().getCode() : "Not_Available");
        } else {
            if (accountType.equals("Visa") || accountType.equals("Amex")) {
                setCategoryIconForCode(transaction.getTransactionCategory());
            }
        }
        setAmountStyle(transaction.getAmount());
        setDescription(getDescriptionText(transaction, useMerchantName, featureFlags.isCleanDescriptionEnabled()));
        // The description is computed a second time and passed through spaceLastNumericToken for
        // talkback.
        setDescriptionTalkback(accountNumberFormatter.spaceLastNumericToken(getDescriptionText(transaction, useMerchantName, featureFlags.isCleanDescriptionEnabled())));
        // This always calls setSubDescription, so the second line is visible, though blank when
        // there are fewer than two lines.
        setSubDescription(getSecondItem(transaction.getDescriptionLines()));
    }

    /**
     * Customize the amount lozenge for a credit with a light green background with
     * green text.
     *
     * @param amount Value of the amount for the transaction
     */
    private void setCreditAmount(Amount amount) {
        if (amount != null) {
            // Here a credit is shown negated. For example, value 25 gives formatDefault(-25) and
            // Amount(-25, currency), styled green.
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
        // Rows that are neither credit nor debit keep whatever amount text the view already had.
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
            // A debit keeps its sign. For example, value 25 gives formatDefault(25) with the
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
