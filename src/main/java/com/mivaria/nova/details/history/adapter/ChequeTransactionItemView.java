/*
 * Binds a deposit-account row whose transactions may carry a cheque image. It shows the signed
 * amount, the first description line and, when there is no cheque image, a second line, then sets
 * up tap handling. A whole-row tap goes to the EMT listener when the flag passed to bind is on.
 * For a transaction with a cheque image, that handler is then replaced by the cheque listener,
 * because setChequeImageDetails runs after setupEmtClick. Both listeners are plain fields checked
 * for null at tap time, so the adapter can set them after bind.
 */
package com.mivaria.nova.details.history.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;
import com.mivaria.nova.BankingApplication;

import app.components.core.ScreenComponent;
import app.config3.FeatureFlags;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.history.Transaction;
import app.payment.Amount;

public class ChequeTransactionItemView extends BaseTransactionItemView {
    private Transaction transaction;
    private AccountNumberFormatter accountNumberFormatter;
    private CurrencyFormatter currencyFormatter;
    private ChequeClickListener chequeListener;
    private EmtTransactionClickListener emtListener;

    public ChequeTransactionItemView(@NonNull Context context, FeatureFlags featureFlags) {
        super(context, featureFlags);
    }

    /**
     * Set up base view with transaction data
     */
    @Override
    protected void onBindTransaction(Transaction transaction, boolean featureFlag, String accountType) {
        // The formatters are fetched from the application's main component on every bind and
        // stored before bindDetails, which reads them through the fields.
        ScreenComponent screenComponent = BankingApplication.from(getContext()).getMainComponent();
        this.currencyFormatter = screenComponent.getStateStore();
        this.accountNumberFormatter = screenComponent.getCache();
        this.transaction = transaction;
        // bindDetails relies on transaction and both formatters already being assigned just above.
        bindDetails(featureFlag);
    }

    protected void setChequeImageDetails(Transaction transaction) {
        // The cheque link and icon appear only when an image exists. Otherwise both are GONE, and
        // the row-click handler from setupEmtClick stays in place.
        if (transaction.getChequeImage() != null) {
            viewCheque.setVisibility(View.VISIBLE);
            chequeIcon.setVisibility(View.VISIBLE);
            chequeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_cheque));
            viewCheque.setOnClickListener(view -> onChequeImageClick(transaction, view));
            // This overrides the row listener that setupEmtClick just set, so for cheque
            // transactions a row tap opens the cheque and never the EMT handler.
            itemLayout.setOnClickListener(view -> onChequeClick(transaction, view));
        } else {
            viewCheque.setVisibility(View.GONE);
            chequeIcon.setVisibility(View.GONE);
        }
    }

    public void setOnChequeClickListener(ChequeClickListener chequeListener) {
        this.chequeListener = chequeListener;
    }

    private void onChequeImageClick(Transaction transaction, View view) {
        if (chequeListener != null) {
            // The cheque image goes out together with the same first description line the row
            // displays.
            chequeListener.onChequeImageClick(transaction.getChequeImage(), getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription()));
        }
    }

    private void onChequeClick(Transaction transaction, View view) {
        if (chequeListener != null) {
            chequeListener.onChequeClick(transaction);
        }
    }

    /**
     * Must follow onBindTransaction, since it reads the stored transaction and formatters. Calling
     * it directly on a fresh view fails on those null fields.
     */
    public void bindDetails(boolean featureFlag) {
        setAmountStyle(transaction.getAmount());
        setupEmtClick(transaction, featureFlag);
        setDescription(getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription()));
        // The first line is computed again here and passed through spaceLastNumericToken, so the
        // spoken text can differ from the displayed one.
        setDescriptionTalkback(accountNumberFormatter.spaceLastNumericToken(getFirstDescriptionLine(transaction.getDescriptionLines(), transaction.getDescription())));
        // The sub-description is set only without a cheque image and with two or more lines.
        // Otherwise that view is cleared.
        if (transaction.getChequeImage() == null && transaction.getDescriptionLines().size() >= 2) {
            setSubDescription(getSecondItem(transaction.getDescriptionLines()));
        } else {
            setSubDescription("");
        }
        // Runs after setupEmtClick on purpose, so a cheque image's row listener takes precedence.
        setChequeImageDetails(transaction);
        // The fallbacks "" and "Not_Available" send setCategoryImage down its local-icon path,
        // where Not_Available leaves the icon hidden.
        if (featureFlag) {
            setCategoryImage(
                    transaction.getMerchant() != null && transaction.getMerchant().getMerchantImageUrl() != null ? transaction.getMerchant().getMerchantImageUrl() : "",
                    transaction.getCategory() != null && transaction.getCategory().getCode() != null ? transaction.getCategory().getCode() : "Not_Available");
        }
    }

    /**
     * Customize the amount lozenge for a credit with a light green background with
     * green text.
     *
     * @param amount Value of the amount for the transaction
     */
    private void setCreditAmount(Amount amount) {
        // A credit keeps its sign. For example, value 40 gives formatDefault(40) and Amount(40,
        // currency) for the content description, with the green credit style.
        if (amount != null) {
            String formattedAmount = currencyFormatter.formatDefault(amount.getValue());
            String contentDesc = new Amount(
                    amount.getValue(),
                    amount.getCurrency()).toString();
            super.setAmount(formattedAmount, contentDesc);
            super.setAmountCreditStyle();
        }
    }

    /**
     * @param amount Value of the amount for the transaction
     */
    private void setAmountStyle(Amount amount) {
        // A transaction that is neither credit nor debit leaves the amount view untouched, so a
        // recycled row keeps its previous text.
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
            // A debit is negated before formatting. For example, value 40 gives formatDefault(-40)
            // and Amount(-40, currency), with the default text colour.
            String formattedAmount = currencyFormatter.formatDefault(-amount.getValue());
            String contentDesc = new Amount(
                    -amount.getValue(),
                    amount.getCurrency()).toString();
            super.setAmount(formattedAmount, contentDesc);
            super.setAmountDefaultColor();
        }
    }

    public void setOnEmtTransactionClickListener(EmtTransactionClickListener emtListener) {
        this.emtListener = emtListener;
    }

    private void setupEmtClick(Transaction transaction, boolean featureFlag) {
        if (featureFlag) {
            super.showChevron();
            itemLayout.setOnClickListener(view -> onEmtClick(transaction, view));
        } else {
            super.hideChevron();
            // Clearing the listener stops a recycled row from keeping an earlier transaction's tap
            // handler when the flag is off.
            itemLayout.setOnClickListener(null);
        }
    }

    private void onEmtClick(Transaction transaction, View view) {
        if (emtListener != null) {
            emtListener.onEmtTransactionClick(transaction);
        }
    }
}
