/*
 * Presenter that turns account ids, notes, messages and beneficiary contributions into strings and
 * hands them to a PrivoRiaView2. Public entry points choose a branch and call private display
 * helpers inside ifViewAttached lambdas. Those helpers call the view directly, so they are only
 * invoked through that wrapper. loadSummaryOrDetails first sends the summary or the details, then
 * moves focus to the account number.
 */
package com.mivaria.nova.details.investments;

import app.ui2.BasePresenter;

import com.mivaria.nova.sharedmodels.models.details.investment.RespBeneficiary;

import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;

import app.payment.Currency;

import java.util.List;

public class InvestmentPresenter extends BasePresenter<PrivoRiaView2> {

    private final AccountNumberFormatter accountNumberFormatter;
    private final CurrencyFormatter formatter;

    public InvestmentPresenter(final AccountNumberFormatter accountNumberFormatter, final CurrencyFormatter formatter) {
        this.accountNumberFormatter = accountNumberFormatter;
        this.formatter = formatter;
    }

    private void requestRefresh() {
        view.showError();
    }

    /**
     * masked comes from maskAllButLast4. The variable allButLast4 holds lastFourDigits's result,
     * which spaceEveryChar then spaces out, and those two strings go to showTransferDetails.
     */
    private void loadDetails(String accountId) {
        String masked = accountNumberFormatter.maskAllButLast4(accountId);
        String allButLast4 = accountNumberFormatter.lastFourDigits(accountId);
        String last4 = accountNumberFormatter.spaceEveryChar(allButLast4);
        ifViewAttached(() -> displayDetails(masked, last4));
    }

    private void loadSummary(String accountId) {
        // Spaces out the whole account id, not only its last four characters.
        String last4 = accountNumberFormatter.spaceEveryChar(accountId);
        ifViewAttached(() -> displaySummary(accountId, last4));
    }

    private void displaySummary(String accountId, String number) {
        view.showMaturity(accountId, number);
    }

    private void notifyLoadComplete() {
        view.focusAccountNumber();
    }

    private void displayDetails(String accountId, String last4) {
        view.showTransferDetails(accountId, last4);
    }

    private void displayNote(String note) {
        view.showTitle(note);
    }

    private void clearNote() {
        view.showUnavailable();
    }

    private void displayMessage(String message) {
        view.showBalance(message);
    }

    private void clearMessage() {
        view.showRenewDialog();
    }

    private void displayAmount(String name, String amount, String currency) {
        view.showRateDetails(name, amount, currency);
    }

    void loadSummaryOrDetails(boolean loadSummary, String accountId) {
        if (loadSummary) {
            loadSummary(accountId);
        } else {
            loadDetails(accountId);
        }
        // Runs after the branch above, so focus moves only once the summary or details have been
        // sent to the view.
        ifViewAttached(() -> {
            notifyLoadComplete();
        });
    }

    public void updateNote(String note) {
        if (note == null || note.isEmpty()) {
            ifViewAttached(() -> clearNote());
        } else {
            ifViewAttached(() -> displayNote(note));
        }
    }

    /**
     * A non-empty message is shown, and the same string is then passed to loadDetails as the
     * account id; loadDetails makes its own ifViewAttached check.
     */
    public void updateMessageAndDetails(String resultMessage) {
        if  (resultMessage == null || resultMessage.isEmpty()) {
            ifViewAttached(() -> clearMessage());
        } else {
            ifViewAttached(() -> displayMessage(resultMessage));
            loadDetails(resultMessage);
        }
    }

    /**
     * Makes one showRateDetails call per contribution with a positive year-to-date value. CAD
     * amounts get an empty currency string and others their currency text; e.g. CAD 500, USD 0 and
     * USD 200 give two calls, with "" and "USD".
     */
    public void displayAmounts(final List<RespBeneficiary> gicContributions) {
        if (gicContributions == null) {
            return;
        }

        for (RespBeneficiary contribution : gicContributions) {
            if (contribution.getYearToDateContribution() != null &&
                contribution.getYearToDateContribution().getValue() > 0) {
                String name = contribution.getName();
                String amount = formatter.formatDefault(contribution.getYearToDateContribution().getValue());
                String currency = Currency.CAD.toString().equals(contribution.getYearToDateContribution().getCurrency()) ?
                        "" : contribution.getYearToDateContribution().getCurrency();
                ifViewAttached(() -> displayAmount(name, amount, currency));
            }
        }
    }

    /**
     * Does nothing when forceRefresh is false; when it is true, the view is asked to show its
     * error state.
     */
    public void refreshIfNeeded(boolean forceRefresh) {
        if (forceRefresh) {
            ifViewAttached(() -> requestRefresh());
        }
    }
}
