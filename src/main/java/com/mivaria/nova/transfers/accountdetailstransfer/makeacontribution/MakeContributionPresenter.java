/*
 * Drives a contribution screen in two network steps. requestContribution fetches a transfer matrix
 * for a source account and a destination account. loadContributionDetails caches that matrix in
 * the JSON store and shows the source account, the amount and the beneficiaries. submitTransfer
 * reads the cached matrix back, checks the amount, destination and beneficiary, and sends the
 * contribution with the matrix's transfer key and nonce. Both requests run on the io scheduler and
 * deliver results on the main thread, and every view call goes through runOnView; in this code the
 * cached matrix is written only in loadContributionDetails, so submitTransfer relies on an earlier
 * successful load.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.makeacontribution;

import app.accounts2.CustomerAccounts;
import app.analytics.transfer.TransferStartAnalytics;
import app.scheduler.AppSchedulers;
import app.contribution.BetweenAccountsView;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.network.ConnectivityChecker;
import app.payment.Amount;
import app.storage.JsonCache;
import app.transfer.model.TransferAccountsResolver;
import app.ui2.BasePresenter;
import app.util.ResourceStringProvider;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaria.banking.R;
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.AccountSummary;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse;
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

import java.util.Map;

import app.log.Logger2;

import modalerror.ErrorEntry;

import app.scheduler.MainThreadScheduler;

/**
 * Each helper wraps one call on the attached view, and several helpers call the same view method,
 * so a helper's name is not a guide to what it does on screen; check the view call inside it.
 */
public class MakeContributionPresenter extends BasePresenter<BetweenAccountsView> {

    private final TransferRepository transferSender;
    /**
     * Used both for the amount bounds checked in validateAmount and for the default accounts
     * passed to the view in showTransferDetails.
     */
    private final TransferAccountsResolver transferLimits;
    /**
     * Holds the TransferMatrixResponse between loading and submitting, and loses its
     * CustomerAccounts entry after a successful transfer.
     */
    private final JsonCache dataStore;
    private final ConnectivityChecker connectivity;
    private final AccountNumberFormatter formatter;
    /**
     * Records a contribution start on every requestContribution call, even when the device is
     * offline.
     */
    private final TransferStartAnalytics session;
    private final CurrencyFormatter amountFormatter;
    private final ErrorDictionary errorMapper;
    private final ResourceStringProvider resources;

    public MakeContributionPresenter(TransferRepository repository,
                                     TransferAccountsResolver limits,
                                     JsonCache store,
                                     ConnectivityChecker connectivityChecker,
                                     AccountNumberFormatter accountNumberFormatter,
                                     TransferStartAnalytics startAnalytics,
                                     CurrencyFormatter amountFormatter,
                                     ErrorDictionary errorMapper,
                                     ResourceStringProvider resources) {
        transferSender = repository;
        transferLimits = limits;
        dataStore = store;
        connectivity = connectivityChecker;
        formatter = accountNumberFormatter;
        session = startAnalytics;
        this.amountFormatter = amountFormatter;
        this.errorMapper = errorMapper;
        this.resources = resources;
    }

    /**
     * Queues five view resets in a fixed order and then starts the matrix request, so the form is
     * reset before any loading or error output arrives.
     */
    public void prepareContribution(String transferSourceKey, String transferDestinationKey, double amount) {
        runOnView(this::resetAmountField);
        runOnView(this::resetAccountSelector);
        runOnView(this::clearAmountField);
        runOnView(this::resetBeneficiarySelector);
        runOnView(this::clearErrors);
        requestContribution(transferSourceKey, transferDestinationKey, amount);
    }

    public void onMemoChanged(@NonNull String memo) {
        if (!memo.isEmpty()) {
            runOnView(() -> showMemo(memo));
        } else {
            runOnView(this::clearMemo);
        }
    }

    void onScreenReady() {
        runOnView(this::clearForm);
    }

    /**
     * SuppressLint silences the lint warning about the Disposable returned by subscribe, which is
     * not stored here.
     */
    @SuppressLint("CheckResult")
    public void requestContribution(String fromAccountKey, String toAccountKey, double amount) {
        session.trackContributionStart();
        // When offline, no request is made and only showNoConnectivity runs, which calls
        // view.navigateBack.
        if (connectivity.isConnected()) {
            runOnView(this::showSubmitting);
            // Only the two account keys and the type string go to the server; the amount is
            // carried in the lambda to be displayed after the matrix arrives. Load failures go to
            // handleInvestmentError, not handleTransferError.
            transferSender.createTransfer("contribute", fromAccountKey, toAccountKey)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(AppSchedulers.io())
                    .subscribe(matrixResponse -> onContributionLoaded(fromAccountKey, amount, matrixResponse),
                            this::handleInvestmentError);
        } else {
            runOnView(this::showNoConnectivity);
        }
    }

    private void clearForm() {
        view.showLoading();
    }

    private void resetAccountSelector() {
        view.showTransferError();
    }

    private void showNoConnectivity() {
        view.navigateBack();
    }

    private void showSubmitting() {
        view.showDialog();
    }

    /**
     * Declared with throws Exception so it can be used as the subscribe success callback; it only
     * reorders arguments for loadContributionDetails.
     */
    private void onContributionLoaded(String fromAccountKey, double amount, TransferMatrixResponse matrixResponse) throws Exception {
        loadContributionDetails(matrixResponse, fromAccountKey, amount);
    }

    private void showTransferInProgress() {
        view.showSubmittingTransfer();
    }

    @SuppressLint("CheckResult")
    public void submitTransfer(TransferSummary toAccount, String fromAccountKey, String memo, double amount, String fromCurrencyType, @Nullable String selectedBeneficiary) {
        // Reads back the matrix cached by loadContributionDetails; its transfer key, nonce, limits
        // and accounts are all taken from this copy.
        TransferMatrixResponse matrixResponse = dataStore.loadDefault(TransferMatrixResponse.class);
        // All three checks run before the combined test, so each failing check queues its own
        // error. For example, an amount of 0 with a null destination shows both the empty-amount
        // message and the account-selector error.
        boolean isAmountValid = validateAmount(amount, matrixResponse);
        boolean isAccountValid = validateAccount(toAccount);
        // The source account is looked up by fromAccountKey in the cached accounts map, and
        // validateBeneficiary dereferences it.
        boolean isBeneficiaryValid = validateBeneficiary(selectedBeneficiary, matrixResponse.getAccounts().get(fromAccountKey));

        // Any failed check hides progress through view.showDisclaimer and returns before any
        // network call.
        if (!isAmountValid || !isAccountValid || !isBeneficiaryValid) {
            runOnView(this::hideProgressBar);
            return;
        }

        // Pairs the numeric amount with the source currency code for the request.
        Amount amountObject = new Amount(amount, fromCurrencyType);
        runOnView(this::showTransferInProgress);

        // Results are delivered on the main thread: success goes to handleTransferSuccess and
        // every error goes to handleTransferError.
        transferSender.contributeTransfer(matrixResponse.getTransferKey(), matrixResponse.getNonce(), toAccount, fromAccountKey, amountObject, memo, selectedBeneficiary)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(AppSchedulers.io())
                .subscribe(this::handleTransferSuccess,
                        this::handleTransferError);
    }

    private void showEmptyAmountError() {
        view.showMessageRes(R.string.transfer_error_amount_empty);
    }

    private void showAmountBelowMinError() {
        view.showMessageRes(R.string.transfer_error_amount_under_min);
    }

    private void showAmountOverMaxError() {
        view.showMessageRes(R.string.transfer_error_amount_over_max);
    }

    private void showAccountSelectorError() {
        view.showErrorRes(R.string.transfer_error_account_selector);
    }

    private void showBeneficiarySelectorError() {
        view.showProgress(R.string.transfer_error_beneficiary_selector);
    }

    /**
     * Logs the error, hides progress, then shows exactly one error; the first matching instanceof
     * branch wins, and any unmatched type falls to the generic dialog with a null entry.
     */
    private void handleTransferError(Throwable throwable) {
        Logger2.e(throwable);
        runOnView(this::hideProgressOnError);
        if (throwable instanceof NoConnectivityException) {
            runOnView(this::showNoConnectivityError);
        } else if (throwable instanceof TransferNotCompletedException) {
            runOnView(() -> showNotCompletedError(throwable));
        } else if (throwable instanceof TransferInsufficientFundsException) {
            // For these three exceptions the ErrorEntry is looked up before posting to the view;
            // the other branches look it up inside their show methods.
            ErrorEntry insufficientEntry = errorMapper.getErrorEntry(((TransferInsufficientFundsException) throwable).getCode());
            runOnView(() -> showInsufficientFundsError(insufficientEntry));
        } else if (throwable instanceof TransferBelowMinAmountException) {
            ErrorEntry belowMinEntry = errorMapper.getErrorEntry(((TransferBelowMinAmountException) throwable).getCode());
            runOnView(() -> showBelowMinAmountError(belowMinEntry));
        } else if (throwable instanceof TransferLimitException) {
            ErrorEntry limitEntry = errorMapper.getErrorEntry(((TransferLimitException) throwable).getCode());
            runOnView(() -> showLimitExceededError(limitEntry));
        } else if (throwable instanceof TransferPersonalPhoneMissingException) {
            runOnView(() -> showPersonalPhoneMissingError(throwable));
        } else if (throwable instanceof TransferCountryNotCanadaException) {
            runOnView(() -> showCountryNotCanadaError(throwable));
        } else {
            runOnView(this::showUnknownError);
        }
    }

    /**
     * Converts the exception's code to an ErrorEntry through the error dictionary and passes it to
     * a dedicated view method.
     */
    private void showCountryNotCanadaError(Throwable throwable) {
        TransferCountryNotCanadaException countryException = (TransferCountryNotCanadaException) throwable;
        ErrorEntry countryEntry = errorMapper.getErrorEntry(countryException.getCode());
        view.showCountryNotCanadaError(countryEntry);
    }

    private void showUnknownError() {
        view.showGenericErrorDialog(null);
    }

    /**
     * Calls the same view method as hideProgressOnSuccess, so both outcomes of submitTransfer
     * leave the view in the same title state before the result is shown.
     */
    private void hideProgressOnError() {
        view.showTitle();
    }

    private void showNoConnectivityError() {
        view.showDisclaimer();
    }

    private void showNotCompletedError(Throwable throwable) {
        TransferNotCompletedException notCompletedException = (TransferNotCompletedException) throwable;
        ErrorEntry notCompletedEntry = errorMapper.getErrorEntry(notCompletedException.getCode());
        view.showGenericErrorDialog(notCompletedEntry);
    }

    /**
     * The server's message is used when present; otherwise the local insufficient-funds string is
     * shown.
     */
    private void showInsufficientFundsError(ErrorEntry insufficientEntry) {
        view.showMessage(resolveErrorMessage(insufficientEntry, R.string.error_transfer_insufficient_funds_exception));
    }

    private void showBelowMinAmountError(ErrorEntry belowMinEntry) {
        view.showMessage(resolveErrorMessage(belowMinEntry, R.string.error_transfer_below_min_amount_exception));
    }

    private void showLimitExceededError(ErrorEntry limitEntry) {
        view.showMessage(resolveErrorMessage(limitEntry, R.string.error_transfer_max_limit_exceeded_exception));
    }

    private void showPersonalPhoneMissingError(Throwable throwable) {
        TransferPersonalPhoneMissingException phoneException = (TransferPersonalPhoneMissingException) throwable;
        ErrorEntry phoneEntry = errorMapper.getErrorEntry(phoneException.getCode());
        view.showPersonalPhoneMissingError(phoneEntry);
    }

    /**
     * The order is: hide progress, drop the cached CustomerAccounts entry, then show the response
     * data.
     */
    private void handleTransferSuccess(TransferResponse response) {
        runOnView(this::hideProgressOnSuccess);
        dataStore.remove(CustomerAccounts.class);
        runOnView(() -> showTransferSuccess(response));
    }

    private void hideProgressOnSuccess() {
        view.showTitle();
    }

    private void showTransferSuccess(TransferResponse response) {
        view.showTransferResult(response.getData());
    }

    /**
     * The matrix is saved before it is inspected, so submitTransfer can read it even when the
     * account lists turn out empty.
     */
    private void loadContributionDetails(TransferMatrixResponse matrixResponse, String fromAccountKey, double amount) {
        dataStore.saveDefault(TransferMatrixResponse.class, matrixResponse);
        final TransferMatrixResponse.TransferMatrix matrix = matrixResponse.getTransferMatrix();
        // Details are shown only when both the from and to lists are non-null and non-empty.
        // resetAccountFields and hideLoading run afterwards in either branch.
        if (matrix.getFromAccounts() != null && !matrix.getFromAccounts().isEmpty() && matrix.getToAccounts() != null && !matrix.getToAccounts().isEmpty()) {
            runOnView(() -> showTransferDetails(matrixResponse, matrix));
            showSelectedAccountDetails(matrixResponse, fromAccountKey, amount);
        } else {
            runOnView(this::showMissingAccountDetails);
        }
        runOnView(this::resetAccountFields);
        runOnView(this::hideLoading);
    }

    // Shows the account matching fromAccountKey, or reports that no account matched.
    private void showSelectedAccountDetails(TransferMatrixResponse matrixResponse, String fromAccountKey, double amount) {
        Map<String, AccountSummary> accountsMap = matrixResponse.getAccounts();
        // An empty accounts map ends here with view.dismiss, and nothing is selected.
        if (accountsMap.isEmpty()) {
            runOnView(this::showEmptyAccounts);
            return;
        }
        // A linear scan for the key equal to fromAccountKey; the first match returns, so
        // showAccountNotFound runs only when no key matches.
        for (String accountKey : accountsMap.keySet()) {
            if (fromAccountKey.equals(accountKey)) {
                AccountSummary fromAccountSummary = accountsMap.get(accountKey);
                // The currency is null when either the balance or its currency is missing. For
                // example, an account whose balance has currency "CAD" yields "CAD", and an
                // account with no balance yields null.
                String currencyCode = fromAccountSummary.getBalance() != null && fromAccountSummary.getBalance().getCurrency() != null
                        ? fromAccountSummary.getBalance().getCurrency()
                        : null;
                runOnView(() -> showSelectedAccount(fromAccountSummary, currencyCode, amount));
                // Beneficiaries are passed to the view only when the account has at least one.
                if (fromAccountSummary.getBeneficiaries() != null && !fromAccountSummary.getBeneficiaries().isEmpty()) {
                    runOnView(() -> showAccountFeeInfo(fromAccountSummary));
                }
                return;
            }
        }
        // Reached only for a non-empty map that has no key equal to fromAccountKey; like the
        // empty-map case, it ends in view.dismiss.
        runOnView(this::showAccountNotFound);
    }

    /**
     * Prefers the server-supplied message and falls back to the string resource. For example, a
     * null entry or an entry with a null message returns resources.getString(fallbackResId).
     */
    private String resolveErrorMessage(ErrorEntry entry, @StringRes int fallbackResId) {
        if (entry != null && entry.getMessage() != null) {
            return entry.getMessage();
        }
        return resources.getString(fallbackResId);
    }

    private void showTransferDetails(TransferMatrixResponse matrixResponse, TransferMatrixResponse.TransferMatrix matrix) {
        // Combines the resolver's default accounts for this matrix with the matrix's sorted source
        // accounts.
        view.showOptions(transferLimits.resolveDefaultAccounts(matrixResponse), matrix.getSortedFromAccounts());
    }

    private void showMissingAccountDetails() {
        view.showEmptyAccountSelectorError();
    }

    private void resetAccountFields() {
        view.showSuccess();
    }

    private void hideLoading() {
        view.clearSelection();
    }

    /**
     * The short account number is wrapped by the formatter's parenthesize, and the amount is
     * formatted with the currency formatter's default format.
     */
    private void showSelectedAccount(AccountSummary fromAccount, String currencyCode, double amount) {
        view.showConfirmation(fromAccount.getDisplayName(),
                formatter.parenthesize(fromAccount.getShortAccountNumber()),
                currencyCode,
                amountFormatter.formatDefault(amount));
    }

    private void showAccountFeeInfo(AccountSummary account) {
        view.showAccounts(account.getBeneficiaries());
    }

    private void showAccountNotFound() {
        view.dismiss();
    }

    /**
     * Runs first for every matrix-load failure, before the specific error is shown.
     */
    private void hideLoadingOnInvestmentError() {
        view.clearSelection();
    }

    /**
     * Each of the four investment-error helpers converts the exception code into an ErrorEntry and
     * passes it to its own dialog on the view.
     */
    private void showInvestmentSisCallFailed(Throwable throwable) {
        TransferInvestmentOptionSisCallFailedException investmentException = (TransferInvestmentOptionSisCallFailedException) throwable;
        ErrorEntry sisCallFailedEntry = errorMapper.getErrorEntry(investmentException.getCode());
        view.showSisCallFailedError(sisCallFailedEntry);
    }

    private void showInvestmentSisExpired(Throwable throwable) {
        TransferInvestmentOptionSisExpiredException sisException = (TransferInvestmentOptionSisExpiredException) throwable;
        ErrorEntry dialogEntry = errorMapper.getErrorEntry(sisException.getCode());
        view.showSisExpiredErrorDialog(dialogEntry);
    }

    private void showInvestmentSinExpired(Throwable throwable) {
        TransferInvestmentOptionSinExpiredException sinException = (TransferInvestmentOptionSinExpiredException) throwable;

        ErrorEntry sinExpiredEntry = errorMapper.getErrorEntry(sinException.getCode());

        view.showSinExpiredErrorDialog(sinExpiredEntry);
    }

    private void showInvestmentSinSisExpired(Throwable throwable) {
        TransferInvestmentOptionSinSisExpiredException sinSisException = (TransferInvestmentOptionSinSisExpiredException) throwable;
        ErrorEntry sinSisExpiredEntry = errorMapper.getErrorEntry(sinSisException.getCode());
        view.showSisSinExpiredError(sinSisExpiredEntry);
    }

    private void showGenericInvestmentError() {
        view.dismiss();
    }

    private void clearAmountField() {
        view.showLoading();
    }

    private void resetBeneficiarySelector() {
        view.showRetry();
    }

    private void showMemo(String memo) {
        view.showAccountName(memo);
    }

    private void clearMemo() {
        view.hideLoading();
    }

    private void clearErrors() {
        view.hideLoading();
    }

    private void hideProgressBar() {
        view.showDisclaimer();
    }

    private void showEmptyAccounts() {
        view.dismiss();
    }

    /**
     * Handles failures of the matrix request. Only the four investment-option exceptions get their
     * own dialogs; anything else, including NoConnectivityException, falls through to
     * view.dismiss.
     */
    private void handleInvestmentError(Throwable throwable) {
        Logger2.e(throwable);
        runOnView(this::hideLoadingOnInvestmentError);
        if (throwable instanceof TransferInvestmentOptionSisCallFailedException) {
            runOnView(() -> showInvestmentSisCallFailed(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSisExpiredException) {
            runOnView(() -> showInvestmentSisExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinExpiredException) {
            runOnView(() -> showInvestmentSinExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinSisExpiredException) {
            runOnView(() -> showInvestmentSinSisExpired(throwable));
        } else {
            runOnView(this::showGenericInvestmentError);
        }
    }

    private void resetAmountField() {
        view.showEmptyState();
    }

    /**
     * Only null is rejected; a non-null summary is accepted with no further checks.
     */
    private boolean validateAccount(TransferSummary account) {
        if (account == null) {
            runOnView(this::showAccountSelectorError);
            return false;
        }
        return true;
    }

    /**
     * Zero is tested before the limits, so 0 shows the empty-amount message rather than the
     * below-minimum one. A null limit skips that bound. For example, with min 1.00 and max 500.00,
     * 0.50 fails low, 600 fails high and 20 passes. A negative amount fails only if a minimum is
     * set.
     */
    private boolean validateAmount(double amount, TransferMatrixResponse matrixResponse) {
        if (amount == 0) {
            runOnView(this::showEmptyAmountError);
            return false;
        }
        Double minLimit = transferLimits.getAmountMinimum(matrixResponse);
        Double maxLimit = transferLimits.getAmountMaximum(matrixResponse);
        if (minLimit != null && amount < minLimit) {
            runOnView(this::showAmountBelowMinError);
            return false;
        }
        if (maxLimit != null && amount > maxLimit) {
            runOnView(this::showAmountOverMaxError);
            return false;
        }
        return true;
    }

    /**
     * Valid when a beneficiary is selected and the account has beneficiaries, or when none is
     * selected and the account has none. For example, a selection on an account with an empty list
     * fails, and no selection on an account with two beneficiaries fails. The selected value is
     * not matched against the list. chosenAccount must be non-null.
     */
    private boolean validateBeneficiary(@Nullable String selectedBeneficiary, AccountSummary chosenAccount) {

        boolean hasBeneficiary = selectedBeneficiary != null && chosenAccount.getBeneficiaries() != null && !chosenAccount.getBeneficiaries().isEmpty();
        boolean doesNotHaveBeneficiary = selectedBeneficiary == null && (chosenAccount.getBeneficiaries() == null || chosenAccount.getBeneficiaries().isEmpty());

        boolean result = hasBeneficiary || doesNotHaveBeneficiary;

        if (!result) {
            runOnView(this::showBeneficiarySelectorError);
        }

        return result;
    }
}
