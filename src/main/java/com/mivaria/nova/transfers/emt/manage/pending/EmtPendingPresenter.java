/*
 * Coordinates cancelling a pending transfer. setPendingDetails stores the account and profile ids
 * and shows the amount. loadAccounts fetches accounts through EmtService. submitCancellation calls
 * the repository. Both requests run on the IO scheduler and deliver on the main thread, and every
 * view call goes through runOnView. On success the cached CustomerAccounts entry is dropped,
 * values are formatted, and the view navigates to the confirmation. Failures are sorted into
 * dictionary errors, pending exceptions or generic errors. setPendingDetails must run before
 * submitCancellation, or null ids are sent.
 */
package com.mivaria.nova.transfers.emt.manage.pending;

import app.storage.JsonCache;
import app.transactions2.AccountsResponse;
import app.transactions2.TransferReceiptResponse;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.ui2.BasePresenter;
import app.pending.args.PendingActivityAnalytics;
import app.accounts2.CustomerAccounts;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;
import app.scheduler.AppSchedulers;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.pending.BaseEmtPendingException;
import com.mivaria.nova.domain.emt.pending.EmtPendingRepository;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.scheduler.MainThreadScheduler;

public class EmtPendingPresenter extends BasePresenter<CancelPendingView> {

    private final EmtPendingRepository pendingTransferRepository;
    private final EmtService emtService;
    private final CurrencyFormatter amountFormatter;
    private final LocalizedDateFormat dateFormatter;
    /**
     * Only tracking methods are called on it in this presenter.
     */
    private final PendingActivityAnalytics progressController;
    /**
     * Used only to remove the cached CustomerAccounts entry after a successful cancellation.
     */
    private final JsonCache tracker;
    private final ErrorDictionary errorDictionary;
    /**
     * This and accountId are null until setPendingDetails runs, and are passed unchanged to
     * cancelTransfer.
     */
    private String profileId;
    private String accountId;

    public EmtPendingPresenter(EmtPendingRepository pendingTransferRepository,
                               EmtService emtService,
                               CurrencyFormatter amountFormatter,
                               LocalizedDateFormat dateFormatter,
                               PendingActivityAnalytics progressController,
                               ErrorDictionary errorDictionary, JsonCache tracker) {
        this.pendingTransferRepository = pendingTransferRepository;
        this.amountFormatter = amountFormatter;
        this.dateFormatter = dateFormatter;
        this.progressController = progressController;
        this.emtService = emtService;
        this.errorDictionary = errorDictionary;
        this.tracker = tracker;
    }

    private void hideProgressView() {
        view.hideProgress();
    }

    /**
     * The cast relies on the caller's instanceof check. The -1 is passed straight to
     * showErrorDictionary.
     */
    private void showDictionaryErrorDialog(Throwable throwable) {
        NovaErrorFromDictionaryException exception = (NovaErrorFromDictionaryException) throwable;
        view.showErrorDictionary(exception, -1);
    }

    private void showPendingErrorDialog(BaseEmtPendingException throwable) {
        view.showErrorDialog(throwable.getMessageResId(), errorDictionary.getErrorEntry(throwable.getErrorMessage()));
    }

    private void showPendingGenericError() {
        view.showErrorDialog(R.string.error_generic_message, null);
    }

    private void showUnknownError() {
        view.showErrorDialog(R.string.error_generic_message, null);
    }

    private void notifyDepositFailed() {
        view.showDepositError();
    }

    /**
     * Hides the overlay first, shows exactly one dialog, then always calls notifyDepositFailed so
     * the slider shows its error state and schedules its reset. Dictionary errors are also tracked
     * by their code. A pending exception gets its own message only when its errorMessage is
     * non-null and the dictionary has an entry for it. A null errorMessage, for example, falls
     * back to the generic message.
     */
    private void handleSubmitError(Throwable throwable) throws Exception {
        runOnView(this::hideProgressView);

        if (throwable instanceof NovaErrorFromDictionaryException) {
            runOnView(() -> showDictionaryErrorDialog(throwable));

            NovaErrorFromDictionaryException novaError = (NovaErrorFromDictionaryException) throwable;
            progressController.trackPendingStart(novaError.getCode());
        } else if (throwable instanceof BaseEmtPendingException) {
            BaseEmtPendingException pendingException = (BaseEmtPendingException) throwable;

            // Check the error dictionary for an ErrorEntry matching the errorMessage. If found, show the error, otherwise show the generic error
            if (pendingException.getErrorMessage() != null && errorDictionary.getErrorEntry(pendingException.getErrorMessage()) != null) {
                runOnView(() -> showPendingErrorDialog((BaseEmtPendingException) throwable));
            } else {
                runOnView(this::showPendingGenericError);
            }
        } else {
            // We don't know what this is, so show the generic error
            runOnView(this::showUnknownError);
        }
        runOnView(this::notifyDepositFailed);
    }

    @SuppressLint("CheckResult")
    public void submitCancellation(String accountKey, @Nullable String transferId) {
        // A null or empty key has already been reported by isAccountSelected, so no overlay is
        // shown and no request is made.
        if (isAccountSelected(accountKey)) {
            runOnView(this::showProgressView);
            pendingTransferRepository.cancelTransfer(accountId, profileId, accountKey, null, null, transferId)
                    .subscribeOn(AppSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(this::handleConfirmationData, this::handleSubmitError);

        }
    }

    private void showProgressView() {
        view.showProgress();
    }

    private void showSpinnerView() {
        view.showSpinner();
    }

    private void hideSpinnerView() {
        view.hideSpinner();
    }

    private void showAccountsView(AccountsResponse response) {
        view.setAccounts(response.getAccounts(), response.getDefaultAccount());
    }

    private void handleAccountsLoaded(AccountsResponse response) throws Exception {
        // The spinner is hidden before the accounts reach the view.
        runOnView(this::hideSpinnerView);
        runOnView(() -> showAccountsView(response));
    }

    @SuppressLint("CheckResult")
    public void loadAccounts(@Nullable String transferId) {
        // A failure goes to handleDepositError. That path hides the spinner and shows a dialog but
        // never calls showDepositError.
        runOnView(this::showSpinnerView);
        emtService.getAccounts(transferId)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::handleAccountsLoaded, this::handleDepositError);
    }

    private void showAmountView(Double amount) {
        // formatDefault turns the parsed Double into the display text.
        view.setAmount(amountFormatter.formatDefault(amount));
    }

    /**
     * Stores the ids that submitCancellation later sends, shows the formatted amount and records a
     * tracking event.
     */
    public void setPendingDetails(Double amount, String accountId, String profileId) {
        this.accountId = accountId;
        this.profileId = profileId;
        runOnView(() -> showAmountView(amount));
        progressController.trackDepositMoney();
    }

    private void showConfirmationView(String paymentAmount, String toAccountNumber, String toName, String fromName, String paymentDate, String memo) {
        // The overlay is hidden before navigating. The values land by position in the view's
        // showConfirmation: paymentDate fills the fifth slot and the reference number fills the
        // sixth.
        view.hideProgress();
        view.showConfirmation(paymentAmount, toAccountNumber, toName, fromName, paymentDate, memo);
    }

    private void hideSpinnerOnError() {
        view.hideSpinner();
    }

    private void showDictionaryErrorView(Throwable throwable) {
        // Display the dictionary error given the specific error message
        NovaErrorFromDictionaryException exception = (NovaErrorFromDictionaryException) throwable;
        view.showErrorDictionary(exception, -1);
    }

    private void showPendingErrorView(BaseEmtPendingException throwable) {
        view.showErrorDialog(throwable.getMessageResId(), errorDictionary.getErrorEntry(throwable.getErrorMessage()));
    }

    private void showGenericErrorView() {
        view.showErrorDialog(R.string.error_generic_message, null);
    }

    private void resetSliderView() {
        view.resetSlider();
    }

    private void showAccountSelectorError() {
        view.announceMessage(R.string.transfer_error_account_selector);
    }

    private void notifyDepositFailedView() {
        view.showDepositError();
    }

    private void handleConfirmationData(TransferReceiptResponse response) {
        // Drops the cached CustomerAccounts entry before the receipt is built.
        tracker.remove(CustomerAccounts.class);

        String confirmationNumber = response.getReferenceNumber();
        String toAccount = response.getAccountNumber();
        String toName = response.getAccountName();
        // fromName holds the formatted value of response.getAmount(), while paymentAmount comes
        // from getAmountValue().
        String fromName = amountFormatter.formatDefault(response.getAmount().getValue());
        String paymentAmount = amountFormatter.formatDefault(response.getAmountValue());
        String paymentDate = dateFormatter.format(response.getProcessingDate());

        runOnView(() -> showConfirmationView(paymentAmount, toAccount, toName, fromName, paymentDate, confirmationNumber));
    }

    /**
     * Handles account-loading failures. Unlike handleSubmitError, a pending exception always shows
     * its own message resource, even when the dictionary has no entry and null is passed.
     */
    private void handleDepositError(Throwable throwable) {
        runOnView(this::hideSpinnerOnError);

        if (throwable instanceof NovaErrorFromDictionaryException) {
            runOnView(() -> showDictionaryErrorView(throwable));
            NovaErrorFromDictionaryException novaError = (NovaErrorFromDictionaryException) throwable;
            progressController.trackPendingStart(novaError.getCode());
        } else if (throwable instanceof BaseEmtPendingException) {
            BaseEmtPendingException pendingException = (BaseEmtPendingException) throwable;

            runOnView(() -> showPendingErrorView(pendingException));
        } else {
            // We don't know what this is, so show the generic error
            runOnView(this::showGenericErrorView);
        }
    }

    /**
     * Called by the fragment once its one-second delay has passed.
     */
    void onSliderReset() {
        runOnView(this::resetSliderView);
    }

    /**
     * Only records trackAccountNumberCode; no view is hidden or stopped here.
     */
    public void stopLoading() {
        progressController.trackAccountNumberCode();
    }

    /**
     * Treats null and "" as no selection. For example, "" makes the view announce the selector
     * error, enter the slider error state, and this method return false.
     */
    private boolean isAccountSelected(String selectedAccountKey) {
        if (selectedAccountKey == null || selectedAccountKey.isEmpty()) {
            runOnView(this::showAccountSelectorError);
            runOnView(this::notifyDepositFailedView);
            return false;
        }
        return true;
    }
}
