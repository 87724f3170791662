/*
 * Turns a completed TransferRequest into display strings for the confirmation view and records
 * analytics for the transfer and for the user's follow-up clicks. bindTransfer stores the transfer
 * type and reports the completion event. It then pushes the note, the beneficiary, both account
 * rows, the dates, the amount and the accrued-interest state to the view, each through runOnView.
 * The stored transferType is shared state: the three dispatch methods switch on it, so
 * handleMakeAnotherTransfer and handleReturnHome track events according to the most recent
 * bindTransfer call. Money is formatted with the injected CurrencyFormatter and dates with the
 * LocalizedDateFormat.
 */
package com.mivaria.nova.transfers.accountdetailstransfer;

import androidx.annotation.Nullable;

import app.ui2.BasePresenter;

import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountOption;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.BeneficiaryInfo;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferRequest;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import app.analytics.transfer.TransferCompletionAnalytics;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.payment.Amount;
import app.payment.Currency;
import app.payment.Receipt;

public class InvestmentTransferConfirmationPresenter extends BasePresenter<InvestmentTransferConfirmationView> {

    private final CurrencyFormatter currencyFormatter;
    private final DateFormat dateFormat;
    private final AccountNumberFormatter accountFormatter;
    private final TransferCompletionAnalytics transferActions;
    /**
     * Holds "" until bindTransfer runs, and "" matches no switch case, so clicks before then track
     * nothing. bindTransfer must not receive null, because switching on a null String throws
     * NullPointerException.
     */
    private String transferType = "";

    /**
     * Receipt code whose presence in the request's notifications turns on the accrued-interest
     * row.
     */
    private final String accruedInterestKey = "ACCRUED_INTEREST_INCLUDED";

    public InvestmentTransferConfirmationPresenter(CurrencyFormatter currencyFormatter,
                                                   LocalizedDateFormat dateFormatManager,
                                                   AccountNumberFormatter accountFormatter,
                                                   TransferCompletionAnalytics transferActions) {
        this.currencyFormatter = currencyFormatter;
        // The LocalizedDateFormat is kept through its java.text.DateFormat type, and only
        // format(Date) is used on it.
        dateFormat = dateFormatManager;
        this.accountFormatter = accountFormatter;
        this.transferActions = transferActions;
    }

    /**
     * Analytics for the make-another click. "transfer_within" and "contribute" each have an event,
     * while "withdraw" and any unrecognized type record nothing.
     */
    private void dispatchSecondaryAction() {
        switch (transferType) {
            case "transfer_within":
                transferActions.trackMakeAnotherTransfer();
                break;
            case "withdraw":
                break;
            case "contribute":
                transferActions.trackMakeAnotherContribution();
                break;
        }
    }

    /**
     * Analytics for the return-to-account click, with one event per known type. Unrecognized types
     * record nothing.
     */
    private void dispatchTransferAction() {
        switch (transferType) {
            case "transfer_within":
                transferActions.trackTransferWithinPlanReturnToAccount();
                break;
            case "withdraw":
                transferActions.trackWithdrawalReturnToAccount();
                break;
            case "contribute":
                transferActions.trackContributionReturnToAccount();
                break;
        }
    }

    /**
     * Analytics for the completed transfer, sent with the raw, unformatted amount and the
     * confirmation number, which may be null.
     */
    private void dispatchAmountAction(Double amount, @Nullable String confirmationNumber) {
        switch (transferType) {
            case "transfer_within":
                transferActions.trackTransferWithinPlanComplete(amount, confirmationNumber);
                break;
            case "withdraw":
                transferActions.trackWithdrawalComplete(amount, confirmationNumber);
                break;
            case "contribute":
                transferActions.trackContributionComplete(amount, confirmationNumber);
                break;
        }
    }

    /**
     * Returns a formatted balance: the plan's balance when a plan is given, otherwise the
     * account's. A plan without a balance yields null even if the account has one, and the view
     * then shows the unavailable text.
     */
    @Nullable
    private String formatOptionName(TransferRequest.TransferAccount selectedAccount, @Nullable AccountOption selectedPlan) {
        String balanceFormat = null;
        if (selectedPlan != null) {
            if (selectedPlan.getBalance() != null) {
                balanceFormat = currencyFormatter.formatDefault(selectedPlan.getBalance().getValue());
            }
        } else {
            if (selectedAccount.getBalance() != null) {
                balanceFormat = currencyFormatter.formatDefault(selectedAccount.getBalance().getValue());
            }
        }
        return balanceFormat;
    }

    /**
     * Picks the notice text for the account's tip. The investment option's non-empty short text
     * comes first, then the account's own; otherwise the result is "", which the view treats as no
     * tip.
     */
    private String resolveAccountName(TransferRequest.TransferAccount toAccount) {
        if (toAccount.getInvestmentOption() != null && toAccount.getInvestmentOption().getNotice() != null
                && toAccount.getInvestmentOption().getNotice().getShortText() != null
                && !toAccount.getInvestmentOption().getNotice().getShortText().isEmpty()) {
            return toAccount.getInvestmentOption().getNotice().getShortText();
        } else if (toAccount.getNotice() != null && toAccount.getNotice().getShortText() != null
                && !toAccount.getNotice().getShortText().isEmpty()) {
            return toAccount.getNotice().getShortText();
        }
        return "";
    }

    /**
     * Chooses which side's value to report: the from amount when its currency name equals the
     * default currency ignoring case, otherwise the to amount. For example, a from amount of 250.0
     * in the default currency and a to amount of 180.0 in another currency gives 250.0; if the
     * from currency is not the default, the result is 180.0. Both accounts, their amounts and the
     * from currency must be non-null.
     */
    private Double resolveAmount(TransferRequest transferRequest) {
        Amount amountFromRequest = transferRequest.getFromAccount().getAmount();
        Amount amountToRequest = transferRequest.getToAccount().getAmount();
        if (amountFromRequest.getCurrency().equalsIgnoreCase(Currency.Companion.getDefaultCurrencyName()))
            return amountFromRequest.getValue();
        return amountToRequest.getValue();
    }

    /**
     * Analytics are recorded before the view reset is requested, using the type stored by the
     * latest bindTransfer.
     */
    public void handleMakeAnotherTransfer() {
        dispatchSecondaryAction();
        runOnView(this::requestResetAmounts);
    }

    public void handleReturnHome() {
        dispatchTransferAction();
        runOnView(this::requestReturnHome);
    }

    /**
     * The request helpers run inside runOnView and dereference the view field inherited from
     * BasePresenter.
     */
    private void requestResetAmounts() {
        view.resetAmountViews();
    }

    private void requestReturnHome() {
        view.onReturnHome();
    }

    private void requestShowAccruedInterest() {
        view.showAccruedInterestMessage();
    }

    private void requestHideInterest() {
        view.hideInterestRow();
    }

    private void requestInterestDate(String interestDate) {
        view.showInterestDate(interestDate);
    }

    private void requestInterestDateUnavailable() {
        view.showInterestDateUnavailable();
    }

    private void requestTransferDate(String transferDate) {
        view.showTransferDate(transferDate);
    }

    private void requestTransferDateUnavailable() {
        view.showTransferDateUnavailable();
    }

    private void requestSourceAccountDetails(String shortAccountAlias, String maskedAccountNumber, String propertyBalance,
                                             AccountOption planAccountOption, String description) {
        view.showSourceAccountDetails(shortAccountAlias, maskedAccountNumber, propertyBalance, planAccountOption, description);
    }

    private void requestSourceAccount(String shortAccountAlias, String accountNumber, String accountName) {
        view.showSourceAccount(shortAccountAlias, accountNumber, accountName);
    }

    /**
     * Only the first beneficiary is shown. updateFees ensures the list is non-empty before this
     * runs.
     */
    private void requestFeeDetails(List<BeneficiaryInfo> beneficiariesList) {
        view.showAccrualDetails(beneficiariesList.get(0));
    }

    /**
     * A null amount reaches the view as null instead of as a formatted string.
     */
    private void requestAmount(Double amount) {
        String formatted = amount == null ? null : currencyFormatter.formatDefault(amount);
        view.showAmount(formatted);
    }

    private void requestDestinationAccount(String shortAccountAlias,
                                           String maskedAccountNumber,
                                           String interestRate) {
        view.showDestinationAccount(shortAccountAlias, maskedAccountNumber, interestRate);
    }

    private void requestDestinationAccountDetails(String shortAccountAlias, String maskedAccountNumber, String balance,
                                                  AccountOption planAccountOption, String description) {
        view.showDestinationAccountDetails(shortAccountAlias, maskedAccountNumber, balance, planAccountOption, description);
    }

    private void requestInterestNote(String interestNote) {
        view.showInterestNote(interestNote);
    }

    /**
     * Stops at the first receipt carrying the accrued-interest code. Either way, exactly one of
     * show or hide is requested, and the notifications list itself must be non-null for the loop
     * to run.
     */
    private void updateAccruedInterestVisibility(List<Receipt> notifications) {
        boolean showAccruedInterest = false;
        for (Receipt notification : notifications) {
            if (accruedInterestKey.equals(notification.getCode())) {
                showAccruedInterest = true;
                break;
            }
        }
        if (showAccruedInterest) {
            runOnView(this::requestShowAccruedInterest);
        } else {
            runOnView(this::requestHideInterest);
        }
    }


    /**
     * Each null date switches only its own row to the unavailable text; the other date is still
     * formatted normally.
     */
    private void updateDates(Date interestDate, Date transferDate) {
        if (interestDate != null) {
            final String formattedInterestDate = dateFormat.format(interestDate);
            runOnView(() -> requestInterestDate(formattedInterestDate));
        } else {
            runOnView(this::requestInterestDateUnavailable);
        }

        if (transferDate != null) {
            final String formattedTransferDate = dateFormat.format(transferDate);
            runOnView(() -> requestTransferDate(formattedTransferDate));
        } else {
            runOnView(this::requestTransferDateUnavailable);
        }
    }

    /**
     * Fills the from-account row with two calls to the same view component. The details call comes
     * first and gets the parenthesized number, the formatted balance, the option and the notice
     * text. The second call gets that number with spaceEveryChar applied, plus the option's
     * display name, or "" when there is no option.
     */
    private void updateSourceDetails(TransferRequest.TransferAccount fromAccount) {
        final String propertyName = resolveAccountName(fromAccount);
        AccountOption planAccountOption = fromAccount.getInvestmentOption();
        String shortAccountAlias = fromAccount.getDisplayName();
        String maskedAccountNumber = accountFormatter.parenthesize(fromAccount.getShortAccountNumber());
        String propertyBalance = formatOptionName(fromAccount, planAccountOption);

        String spacedAccountNumber = accountFormatter.spaceEveryChar(maskedAccountNumber);
        String interestRate = planAccountOption == null ? "" : planAccountOption.getDisplayName();

        final String shortAccountAliasF1 = shortAccountAlias;
        final String maskedAccountNumberF1 = maskedAccountNumber;
        final String propertyBalanceF = propertyBalance;
        final AccountOption planAccountOptionF = planAccountOption;
        runOnView(() -> requestSourceAccountDetails(shortAccountAliasF1, maskedAccountNumberF1, propertyBalanceF, planAccountOptionF, propertyName));
        runOnView(() -> requestSourceAccount(shortAccountAliasF1, spacedAccountNumber, interestRate));
    }

    /**
     * A null or empty list leaves the beneficiary views untouched.
     */
    private void updateFees(List<BeneficiaryInfo> beneficiariesList) {
        if (beneficiariesList != null && !beneficiariesList.isEmpty()) {
            runOnView(() -> requestFeeDetails(beneficiariesList));
        }
    }

    private void updateAmount(Double amount) {
        runOnView(() -> requestAmount(amount));
    }

    /**
     * Same steps as updateSourceDetails, applied to the to-account row.
     */
    private void updateDestinationDetails(TransferRequest.TransferAccount toAccount) {
        final String propertyName = resolveAccountName(toAccount);
        AccountOption planAccountOption = toAccount.getInvestmentOption();
        String shortAccountAlias = toAccount.getDisplayName();
        String maskedAccountNumber = accountFormatter.parenthesize(toAccount.getShortAccountNumber());
        String propertyBalance = formatOptionName(toAccount, planAccountOption);

        String spacedAccountNumber = accountFormatter.spaceEveryChar(maskedAccountNumber);
        String interestRate = planAccountOption == null ? "" : planAccountOption.getDisplayName();

        final String shortAccountAliasF1 = shortAccountAlias;
        final String maskedAccountNumberF1 = maskedAccountNumber;
        final String propertyBalanceF = propertyBalance;
        final AccountOption planAccountOptionF = planAccountOption;
        runOnView(() -> requestDestinationAccountDetails(shortAccountAliasF1, maskedAccountNumberF1, propertyBalanceF, planAccountOptionF, propertyName));
        runOnView(() -> requestDestinationAccount(shortAccountAliasF1, spacedAccountNumber, interestRate));
    }

    /**
     * Receives the request's confirmation number from bindTransfer. A null or empty number leaves
     * the reference card as it is.
     */
    private void updateInterestNote(String interestNote) {
        if (interestNote != null && !interestNote.isEmpty()) {
            runOnView(() -> requestInterestNote(interestNote));
        }
    }

    /**
     * showConfirmation attaches the view before calling this. Analytics are recorded first, then
     * the rows are pushed in a fixed order, with the amount chosen by resolveAmount.
     */
    public void bindTransfer(TransferRequest transferRequest, String transferType) {
        this.transferType = transferType;
        Double amount = resolveAmount(transferRequest);
        TransferRequest.TransferAccount fromAccount = transferRequest.getFromAccount();
        TransferRequest.TransferAccount toAccount = transferRequest.getToAccount();
        // Beneficiaries are taken from the destination account only.
        List<BeneficiaryInfo> beneficiariesList = transferRequest.getToAccount().getBeneficiaries();
        String transferNumber = transferRequest.getConfirmationNumber();
        Date interestDate = transferRequest.getEffectiveDate();
        Date transferDate = transferRequest.getStartDate();

        dispatchAmountAction(amount, transferRequest.getConfirmationNumber());
        updateInterestNote(transferNumber);
        updateFees(beneficiariesList);
        updateSourceDetails(fromAccount);
        updateDestinationDetails(toAccount);
        updateDates(interestDate, transferDate);
        updateAmount(amount);
        updateAccruedInterestVisibility(transferRequest.getNotifications());
    }

}
