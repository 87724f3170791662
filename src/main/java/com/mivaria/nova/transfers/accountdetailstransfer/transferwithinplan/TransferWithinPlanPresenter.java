/*
 * Presents the transfer-within-plan screen: it loads a transfer matrix for one account, checks and
 * submits a transfer, and maps each failure to a view message. loadTransferPlan asks
 * TransferRepository for the matrix off the main thread. loadTransferData saves that matrix in
 * sessionStore and fills the view with account details, notices and from/to options.
 * submitTransfer, onFromAccountSelected and onToAccountSelected later read the matrix back from
 * sessionStore, so a load must have succeeded before they run. Every view call goes through
 * runOnView, and results return on the main-thread scheduler before any handler touches the view.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.transferwithinplan;

import app.storage.JsonCache;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transfer.model.TransferAccountsResolver;

import app.ui2.BasePresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountNotices;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferBelowMinAmountException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferCountryNotCanadaException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInsufficientFundsException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInvestmentOptionSinExpiredException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInvestmentOptionSinSisExpiredException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInvestmentOptionSisCallFailedException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferInvestmentOptionSisExpiredException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferLimitException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferNotCompletedException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferPersonalPhoneMissingException;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TransferRepository;

import app.util.ResourceStringProvider;

import app.accounts2.CustomerAccounts;

import java.util.ArrayList;
import java.util.List;

import app.payment.Currency;

import transfer.TransferWithinPlanView;

import app.network.ConnectivityChecker;
import app.format.AccountNumberFormatter;
import app.analytics.transfer.TransferStartAnalytics;
import app.errors6.ErrorDictionary;
import app.perf.PerformanceTraces;
import app.scheduler.AppSchedulers;
import app.payment.Amount;
import modalerror.ErrorEntry;
import app.scheduler.MainThreadScheduler;
import app.log.Logger2;

/**
 * Owns no mutable state of its own. The only data shared between calls is the
 * TransferMatrixResponse kept in sessionStore under its class key, which each later load
 * overwrites.
 */
public class TransferWithinPlanPresenter extends BasePresenter<TransferWithinPlanView> {

    /**
     * Source of both network calls: createTransfer loads the matrix, and transferWithin submits
     * the transfer.
     */
    private final TransferRepository transferService;

    private final TransferAccountsResolver transferRules;

    /**
     * Holds the last loaded TransferMatrixResponse for the submit and selection handlers, and is
     * also where handleTransferSuccess evicts CustomerAccounts.
     */
    private final JsonCache sessionStore;

    /**
     * Used only for its isConnected check before a load, despite its name.
     */
    private final ConnectivityChecker featureToggles;

    /**
     * Used only to wrap the short account number in parentheses for the header.
     */
    private final AccountNumberFormatter amountFormatter;

    private final TransferStartAnalytics progressTracker;

    /**
     * Turns the code carried by a transfer exception into an ErrorEntry for the dialogs.
     */
    private final ErrorDictionary resourceProvider;

    /**
     * Supplies the localized strings that resolveErrorMessage compares against and returns.
     */
    private final ResourceStringProvider stringResolver;


    public TransferWithinPlanPresenter(TransferRepository transferService,
                                       TransferAccountsResolver transferRules,
                                       JsonCache sessionStore,
                                       ConnectivityChecker featureToggles,
                                       AccountNumberFormatter amountFormatter,
                                       TransferStartAnalytics progressTracker,
                                       ErrorDictionary resourceProvider,
                                       ResourceStringProvider stringResolver) {
        this.transferService = transferService;
        this.transferRules = transferRules;
        this.sessionStore = sessionStore;
        this.featureToggles = featureToggles;
        this.amountFormatter = amountFormatter;
        this.progressTracker = progressTracker;
        this.resourceProvider = resourceProvider;
        this.stringResolver = stringResolver;
    }

    /**
     * Records the start event first, so it is logged even when the device is offline and no
     * request is made.
     */
    @SuppressLint("CheckResult")
    public void loadTransferPlan(String accountKey) {

        progressTracker.trackTransferWithinPlanStart();

        // When offline, cancels the load trace and calls view.showDialog through
        // hideLoadingIndicator, and sends no request.
        if (!featureToggles.isConnected()) {
            PerformanceTraces.INSTANCE.cancelTransferBetweenAccountsLoad();
            runOnView(this::hideLoadingIndicator);
        } else {
            runOnView(this::showLoadingIndicator);
            // Requests the matrix for kind "transfer_within" with no third argument. The work is
            // subscribed on the IO scheduler and observed on the main thread, so both
            // loadTransferDetails and handleSubmitError run on the main thread.
            transferService.createTransfer("transfer_within", accountKey, null)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(matrixResponse -> loadTransferDetails(accountKey, matrixResponse), this::handleSubmitError);
        }
    }

    /**
     * Only reorders the arguments for loadTransferData. Its throws clause lets it serve as the
     * RxJava success consumer.
     */
    private void loadTransferDetails(String accountKey, TransferMatrixResponse matrixResponse) throws Exception {

        loadTransferData(matrixResponse, accountKey);
    }

    private void loadTransferData(TransferMatrixResponse matrixResponse, String selectedAccountKey) {

        // Saved before anything is validated, so the selection handlers and submitTransfer can
        // read this matrix even if the selection turns out invalid.
        sessionStore.saveDefault(TransferMatrixResponse.class, matrixResponse);

        TransferMatrixResponse.TransferMatrix matrix = matrixResponse.getTransferMatrix();
        // The accounts map is keyed by account key. A key missing from the response gives null and
        // leads to the invalid-selection branch.
        AccountSummary currentAccount = matrixResponse.getAccounts().get(selectedAccountKey);

        // The selection is usable only if the account exists and the matrix offers at least one
        // from account and one to account. For example, an empty to-list shows the empty-selector
        // error and fills no options.
        if (currentAccount == null
                || matrix.getFromAccounts() == null
                || matrix.getFromAccounts().isEmpty()
                || matrix.getToAccounts() == null
                || matrix.getToAccounts().isEmpty()) {
            runOnView(this::showInvalidAccountSelection);
        } else {
            runOnView(() -> showBeneficiaryDetails(currentAccount));
            validateAccountNotices(currentAccount);
            // The beneficiary list is pushed to the view only when there is at least one
            // beneficiary.
            if (currentAccount.getBeneficiaries() != null && !currentAccount.getBeneficiaries().isEmpty()) {
                runOnView(() -> showBeneficiaryInvestment(currentAccount));
            }

            runOnView(() -> showFromAccounts(matrixResponse, matrix));
            runOnView(() -> showToAccounts(matrixResponse, matrix));
        }


        // Runs after either branch, so the spinner and loader are always cleared and the trace
        // stopped once a response arrives.
        runOnView(this::hideTransferSpinner);

        runOnView(this::hideLoader);

        PerformanceTraces.INSTANCE.stopTransferBetweenAccountsLoad();
    }

    /**
     * Validates the input against the cached matrix and sends the transfer only if every check
     * passes. Success goes to handleTransferSuccess and failure goes to handleTransferError.
     */
    @SuppressLint("CheckResult")
    public void submitTransfer(String selectedId, TransferSummary from, TransferSummary to,
                               double amount, String amountCurrency, @Nullable String notes) {

        TransferMatrixResponse matrix = sessionStore.loadDefault(TransferMatrixResponse.class);
        TransferMatrixResponse currentMatrix = sessionStore.loadDefault(TransferMatrixResponse.class);
        // The selected account is looked up in the cached accounts map by selectedId, the same key
        // lookup that loadTransferData uses.
        AccountSummary selectedTransferMatrix = matrix.getAccounts().get(selectedId);

        // All four checks run before the combined test, not short-circuited, so every failing
        // field shows its own error at once.
        boolean isAmountValid = validateAmount(amount, currentMatrix);
        boolean isTransferToAccountSelect = validateToAccountSelected(to);
        boolean isTransferFromAccountSelect = validateFromAccount(from);
        // The notes argument is what validateToAccount compares against the selected account's
        // beneficiaries.
        boolean isToAccountSelect = validateToAccount(notes, selectedTransferMatrix);

        if (!isAmountValid || !isTransferFromAccountSelect || !isTransferToAccountSelect || !isToAccountSelect) {

            // On any validation failure, view.showSubmitted is called and nothing is sent.
            runOnView(this::hideSubmitButton);
            return;
        }

        TransferMatrixResponse lessCurrentMatrix = sessionStore.loadDefault(TransferMatrixResponse.class);

        // A null currency falls back to the default currency name. For example, 50.0 with null
        // becomes an Amount of 50.0 in that default.
        Amount amountPayment = new Amount(amount,
                amountCurrency == null ? Currency.Companion.getDefaultCurrencyName() : amountCurrency);

        runOnView(this::showSubmitting);

        // The transfer key and nonce come from the cached matrix, so the submission refers to the
        // response of the latest load.
        transferService.transferWithin(lessCurrentMatrix.getTransferKey(), lessCurrentMatrix.getNonce(),
                selectedId,
                to.getKey(),
                from.getKey(),
                amountPayment, notes)
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(AppSchedulers.getIoScheduler())
                .subscribe(transferResponse -> handleTransferSuccess(transferResponse),
                        throwable -> handleTransferError(throwable));
    }

    /**
     * Resets several view parts (failure state, loading, errors, progress, summary, options)
     * before starting a fresh load for the key.
     */
    public void startTransferFlow(String key) {
        runOnView(this::hideAccountList);
        runOnView(this::showNoAccounts);
        runOnView(this::refreshAccounts);
        runOnView(this::hideProgress);
        runOnView(this::resetForm);
        runOnView(this::hideErrors);
        loadTransferPlan(key);
    }

    private void showMessage(String message) {
        view.showAccountName(message);
    }

    private void showAccountError(String message) {
        view.showMessage(message);
    }

    private void showEmptyBeneficiary() {
        view.showRetry();
    }

    /**
     * From options come from transferRules' default accounts, copied and then shown in the
     * matrix's sorted from-account order.
     */
    private void showFromAccounts(TransferMatrixResponse response, TransferMatrixResponse.TransferMatrix matrix) {
        List<TransferSummary> fromAccounts = copyAccounts(
                transferRules.resolveDefaultAccounts(response));
        view.showFromOptions(fromAccounts, matrix.getSortedFromAccounts());
    }

    /**
     * To options are built like the from options, but from transferRules.resolveAccountOptionsFor,
     * and are shown in the sorted to-account order.
     */
    private void showToAccounts(TransferMatrixResponse response, TransferMatrixResponse.TransferMatrix matrix) {
        List<TransferSummary> toAccounts = copyAccounts(
                transferRules.resolveAccountOptionsFor(response));
        view.showOptions(toAccounts, matrix.getSortedToAccounts());
    }

    // Wraps each account in a new summary under the same key; a null list yields an empty one.
    private List<TransferSummary> copyAccounts(List<TransferSummary> accounts) {
        List<TransferSummary> copies = new ArrayList<>();
        if (accounts != null) {
            for (TransferSummary account : accounts) {
                copies.add(new TransferSummary(account.getKey(), null, account));
            }
        }
        return copies;
    }

    private void showBeneficiaryDetails(AccountSummary accountSummary) {
        // Shows the account's display name with its short account number in parentheses.
        view.showConfirmation(accountSummary.getDisplayName(), amountFormatter.parenthesize(accountSummary.getShortAccountNumber()));
    }

    private void showBeneficiaryInvestment(AccountSummary accountSummary) {
        view.showAccounts(accountSummary.getBeneficiaries());
    }

    private void hideTransferSpinner() {
        view.dismiss();
    }

    private void hideLoader() {
        view.showSuccess();
    }

    private void hideSubmitButton() {
        view.showSubmitted();
    }

    private void showInvalidAccountSelection() {
        view.showEmptyAccountSelectorError();
    }

    /**
     * Returns false on the first failing rule and shows that rule's error. A zero amount is
     * rejected before any bounds check.
     */
    private boolean validateAmount(double amount, TransferMatrixResponse transferMatrixResponse) {
        if (amount == 0.0) {
            runOnView(this::showAmountEmptyError);
            return false;
        }

        // Either bound may be null, which skips that side of the check. For example, with a
        // minimum of 10 and no maximum, 5 fails as under the minimum and 1,000,000 passes.
        Double minimumAmount = transferRules.getAmountMinimum(transferMatrixResponse);
        Double maximumAmount = transferRules.getAmountMaximum(transferMatrixResponse);
        if (minimumAmount != null && amount < minimumAmount) {
            runOnView(this::showAmountUnderMinError);
            return false;
        } else if (maximumAmount != null && amount > maximumAmount) {
            runOnView(this::showAmountOverMaxError);
            return false;
        } else {
            return true;
        }
    }

    private void showLoadingIndicator() {
        view.showEmptyState();
    }

    private void hideLoadingIndicator() {
        view.showDialog();
    }

    private void showAccountSelectorError() {
        view.setProgress(R.string.transfer_error_account_selector);
    }

    private void showAmountEmptyError() {
        view.setStep(R.string.transfer_error_amount_empty);
    }

    private void showAmountUnderMinError() {
        view.setStep(R.string.transfer_error_amount_under_min);
    }

    private void showAmountOverMaxError() {
        view.setStep(R.string.transfer_error_amount_over_max);
    }

    /**
     * A null from account shows the account-selector error through view.setProgress.
     */
    private boolean validateFromAccount(TransferSummary from) {
        if (from == null) {
            runOnView(this::showAccountSelectorError);
            return false;
        }
        return true;
    }

    /**
     * A null to account shows the same account-selector string as the from check, but through
     * view.showCount.
     */
    private boolean validateToAccountSelected(TransferSummary to) {
        if (to == null) {
            runOnView(this::showAccountNotSelected);
            return false;
        }
        return true;
    }

    // A beneficiary key is required exactly when the account has beneficiaries.
    private boolean validateToAccount(String selectedAccKey, AccountSummary currentAccount) {
        boolean isValid = false;
        boolean isBeneficiaryAnd = selectedAccKey != null
                && currentAccount.getBeneficiaries() != null
                && !currentAccount.getBeneficiaries().isEmpty();
        boolean isTransferAnd = selectedAccKey == null
                && (currentAccount.getBeneficiaries() == null
                || currentAccount.getBeneficiaries().isEmpty());

        if (isBeneficiaryAnd || isTransferAnd) {
            isValid = true;
        }

        if (!isValid) {
            runOnView(this::showBeneficiarySelectorError);
        }

        return isValid;
    }

    private void showBeneficiarySelectorError() {
        view.setVisibility(R.string.transfer_error_beneficiary_selector);
    }

    private void showAccountNotSelected() {
        view.showCount(R.string.transfer_error_account_selector);
    }

    private void resetAmount() {
        view.showCancelled();
    }

    private void showSubmitting() {
        view.showReview();
    }

    private void showTransferReceipt(TransferResponse transferResponse) {
        view.showSummary(transferResponse.getData());
    }

    /**
     * Logs the error and calls view.showCancelled, then picks one message by exception type. The
     * instanceof order matters for subtypes, and unknown types fall to the generic dialog.
     */
    private void handleTransferError(Throwable throwable) {
        Logger2.error(throwable);
        runOnView(this::clearAmountField);
        if (throwable instanceof NoConnectivityException) {
            runOnView(this::showNoConnectivity);
        } else if (throwable instanceof TransferNotCompletedException) {
            runOnView(() -> showNotCompleted(throwable));
        } else if (throwable instanceof TransferInsufficientFundsException) {
            // For the amount-related failures, the ErrorEntry is looked up here, before the view
            // call. The show methods then pass a null message when the lookup returns no entry.
            ErrorEntry errorEntry = resourceProvider.getErrorEntry(((TransferInsufficientFundsException) throwable).getCode());
            runOnView(() -> showInsufficientFunds(errorEntry));
        } else if (throwable instanceof TransferBelowMinAmountException) {
            ErrorEntry errorEntry = resourceProvider.getErrorEntry(((TransferBelowMinAmountException) throwable).getCode());
            runOnView(() -> showBelowMinAmount(errorEntry));
        } else if (throwable instanceof TransferLimitException) {
            ErrorEntry errorEntry = resourceProvider.getErrorEntry(((TransferLimitException) throwable).getCode());
            runOnView(() -> showMaxLimitExceeded(errorEntry));
        } else if (throwable instanceof TransferPersonalPhoneMissingException) {
            runOnView(() -> showPhoneMissing(throwable));
        } else if (throwable instanceof TransferCountryNotCanadaException) {
            runOnView(() -> showCountryNotCanada(throwable));
        } else {
            runOnView(this::showGenericError);
        }
    }

    private void showNotCompleted(Throwable throwable) {

        view.showGenericErrorDialog(resourceProvider
                .getErrorEntry(((TransferNotCompletedException) throwable).getCode()));
    }

    private void showInsufficientFunds(ErrorEntry errorEntry) {
        view.showAmount(R.string.error_transfer_insufficient_funds_exception, errorEntry != null ? errorEntry.getMessage() : null);
    }

    private void showBelowMinAmount(ErrorEntry errorEntry) {

        view.showAmount(R.string.error_transfer_below_min_amount_exception, errorEntry != null ? errorEntry.getMessage() : null);
    }

    private void showMaxLimitExceeded(ErrorEntry errorEntry) {

        view.showAmount(R.string.error_transfer_max_limit_exceeded_exception, errorEntry != null ? errorEntry.getMessage() : null);
    }

    private void showPhoneMissing(Throwable throwable) {

        view.showPersonalPhoneMissingError(resourceProvider
                .getErrorEntry(((TransferPersonalPhoneMissingException) throwable).getCode()));
    }

    private void showCountryNotCanada(Throwable throwable) {

        view.showCountryNotCanadaError(resourceProvider
                .getErrorEntry(((TransferCountryNotCanadaException) throwable).getCode()));
    }


    private void showGenericError() {

        view.showGenericErrorDialog(null);
    }

    /**
     * Clears the amount, evicts the cached CustomerAccounts entry whose balances predate this
     * transfer, and then shows the receipt data.
     */
    private void handleTransferSuccess(TransferResponse transferResponse) {
        runOnView(this::resetAmount);
        sessionStore.remove(CustomerAccounts.class);
        runOnView(() -> showTransferReceipt(transferResponse));
    }

    /**
     * A non-empty note is echoed through view.showAccountName, and an empty one calls
     * view.hideOptions.
     */
    void onNoteChanged(@NonNull String note) {
        if (!note.isEmpty()) {
            runOnView(() -> showMessage(note));
        } else {
            runOnView(this::showEmptyNote);
        }
    }

    // Warns when the amount equals the full balance of the selected account.
    public void onAmountChanged(double newAmount, TransferSummary selectedAccount) {
        if (newAmount == 0 || selectedAccount == null || selectedAccount.getBalance() == null || newAmount != selectedAccount.getBalance().getValue()) {
            runOnView(this::showNoChange);
        } else {
            runOnView(this::showLimitWarning);
        }
    }

    /**
     * Reads the cached matrix, so a load must have run first. The key is passed to transferRules
     * to rebuild the from options.
     */
    public void onFromAccountSelected(String accountKey) {
        TransferMatrixResponse matrixResponse = sessionStore.loadDefault(TransferMatrixResponse.class);
        runOnView(() -> showFromAccountsFiltered(matrixResponse, accountKey));
    }

    /**
     * Mirrors onFromAccountSelected for the to options, using the same cached matrix.
     */
    public void onToAccountSelected(String accountKey) {
        TransferMatrixResponse matrixResponse = sessionStore.loadDefault(TransferMatrixResponse.class);
        runOnView(() -> showToAccountsFiltered(matrixResponse, accountKey));
    }

    /**
     * Failure handler for the matrix load in loadTransferPlan. It cancels the load trace and calls
     * view.showSuccess, then shows an investment-option error by exception type or a retry dialog
     * for anything else.
     */
    private void handleSubmitError(Throwable throwable) {
        Logger2.error(throwable);
        stopAnalytics();
        runOnView(this::resetSubmission);
        if (throwable instanceof TransferInvestmentOptionSisCallFailedException) {
            runOnView(() -> showInvestmentCallFailed(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSisExpiredException) {
            runOnView(() -> showInvestmentExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinExpiredException) {
            runOnView(() -> showSinExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinSisExpiredException) {
            runOnView(() -> showSinSisExpired(throwable));
        } else {
            runOnView(this::showGenericFailure);
        }
    }

    private void resetSubmission() {
        view.showSuccess();
    }

    private void showInvestmentCallFailed(Throwable throwable) {

        view.showSisCallFailedError(resourceProvider
                .getErrorEntry(((TransferInvestmentOptionSisCallFailedException) throwable).getCode()));
    }

    private void showInvestmentExpired(Throwable throwable) {

        view.showSisExpiredErrorDialog(resourceProvider
                .getErrorEntry(((TransferInvestmentOptionSisExpiredException) throwable).getCode()));
    }

    private void showSinExpired(Throwable throwable) {

        view.showSinExpiredErrorDialog(resourceProvider
                .getErrorEntry(((TransferInvestmentOptionSinExpiredException) throwable).getCode()));
    }

    private void showSinSisExpired(Throwable throwable) {

        view.showSisSinExpiredError(resourceProvider
                .getErrorEntry(((TransferInvestmentOptionSinSisExpiredException) throwable).getCode()));
    }

    private void showGenericFailure() {
        view.showRetryErrorDialog();
    }

    /**
     * Cancels the load performance trace and touches no analytics state.
     */
    void stopAnalytics() {

        PerformanceTraces.INSTANCE.cancelTransferBetweenAccountsLoad();
    }

    /**
     * Resolves accounts from the matrix's to-account keys and the chosen key, and shows them as
     * the from options in the sorted from-account order.
     */
    private void showFromAccountsFiltered(TransferMatrixResponse matrixResponse, String accountKey) {

        TransferMatrixResponse.TransferMatrix matrix = matrixResponse.getTransferMatrix();

        List<TransferSummary> toAccounts = copyAccounts(
                transferRules.resolveAccountsByKey(matrixResponse, matrix.getToAccounts(), accountKey));

        view.showFromOptions(toAccounts, matrix.getSortedFromAccounts());
    }

    /**
     * Resolves accounts from the matrix's from-account keys and the chosen key, and shows them as
     * the to options in the sorted to-account order.
     */
    private void showToAccountsFiltered(TransferMatrixResponse matrixResponse, String accountKey) {

        TransferMatrixResponse.TransferMatrix matrix = matrixResponse.getTransferMatrix();

        List<TransferSummary> toAccounts = copyAccounts(
                transferRules.resolveAccountsByOption(matrixResponse, matrix.getFromAccounts(), accountKey));

        view.showOptions(toAccounts, matrix.getSortedToAccounts());
    }

    void clearInputs() {
        runOnView(this::showEmptyState);
    }

    private void hideAccountList() {
        view.showFailure();
    }

    private void showNoAccounts() {
        view.showLoading();
    }

    private void refreshAccounts() {
        view.clearErrors();
    }

    private void showEmptyState() {
        view.hideProgress();
    }

    private void hideErrors() {
        view.hideOptions();
    }

    private void showEmptyNote() {
        view.hideOptions();
    }

    private void showNoConnectivity() {
        view.showSubmitted();
    }

    private void showNoChange() {
        view.hideWarning();
    }

    private void clearAmountField() {
        view.showCancelled();
    }

    private void showLimitWarning() {
        view.showWarning();
    }

    private void hideProgress() {
        view.hideProgress();
    }

    private void resetForm() {
        view.hideSummary();
    }

    /**
     * A non-empty notice message is shown through view.showMessage. Otherwise view.showRetry is
     * called.
     */
    private void validateAccountNotices(AccountSummary current) {
        String error = resolveErrorMessage(current.getNotices());
        if (!error.isEmpty()) {
            runOnView(() -> showAccountError(error));
        } else {
            runOnView(this::showEmptyBeneficiary);
        }
    }

    /**
     * Checks the from-notice before the to-notice and returns the first one that matches
     * isTcpExpired. Returns an empty string when neither matches, which validateAccountNotices
     * treats as no error.
     */
    private String resolveErrorMessage(AccountNotices accountNotices) {

        if (accountNotices.getAsFrom() != null &&
                !accountNotices.getAsFrom().getShortText().isEmpty() && isTcpExpired(accountNotices.getAsFrom().getShortText())) {
            return translateErrorCode(accountNotices.getAsFrom().getShortText());
        } else if (accountNotices.getAsTo() != null &&
                !accountNotices.getAsTo().getShortText().isEmpty() && isTcpExpired(accountNotices.getAsTo().getShortText())) {
            return translateErrorCode(accountNotices.getAsTo().getShortText());
        }
        return "";
    }

    /**
     * Case-insensitive match against the literal code or the localized profile-failure string. For
     * example, "tcp_expired" matches.
     */
    private boolean isTcpExpired(String errorCode) {

        return errorCode.equalsIgnoreCase("TCP_EXPIRED")
                || errorCode.equalsIgnoreCase(
                stringResolver.getString(R.string.transfers_error_tcp_profile_failure));
    }

    /**
     * Only the literal code, in any case, is replaced by the localized profile-expired text. A
     * matching profile-failure string is returned unchanged.
     */
    private String translateErrorCode(String errorCode) {

        if (errorCode.equalsIgnoreCase("TCP_EXPIRED")) {
            return stringResolver.getString(R.string.transfers_error_tcp_profile_expired);
        }
        return errorCode;
    }
}
