/*
 * Runs a withdrawal screen in two phases that must happen in order. submitWithdrawal asks
 * TransferRepository to create a "withdraw" transfer, and onDetailsReceived saves the returned
 * TransferMatrixResponse in JsonCache. Later, submitTransferDetails reads that cached matrix back,
 * checks the amount and account, and sends the withdrawal with the matrix's transfer key, nonce
 * and processing date. Both network calls run on the IO scheduler and return to the main-thread
 * scheduler, where the handlers map each exception type to its own view method. Every view change
 * goes through post into a private helper, and each helper makes one WithdrawalView call.
 */
package com.mivaria.nova.transfers.accountdetailstransfer.makeawithdrawal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.accounts2.CustomerAccounts;
import app.analytics.transfer.TransferStartAnalytics;
import app.scheduler.AppSchedulers;
import com.mivaria.banking.R;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferMatrixResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferResponse;
import com.mivaria.nova.sharedmodels.models.transfers.betweenaccounts.TransferSummary;
import com.mivaria.nova.transfers.betweenaccounts.send.network.TfsaDailyWithdrawLimitException;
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
import app.network.ConnectivityChecker;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.log.Logger2;
import modalerror.ErrorEntry;
import app.payment.Amount;
import app.ui2.BasePresenter;
import app.util.ResourceStringProvider;
import app.storage.JsonCache;
import app.scheduler.MainThreadScheduler;
import app.transfer.model.TransferAccountsResolver;
import withdrawal.nav.WithdrawalView;

/**
 * The fields are all final. The only state carried from the first phase to the second is the
 * TransferMatrixResponse that JsonCache stores under its class key.
 */
public class MakeWithdrawalPresenter extends BasePresenter<WithdrawalView> {

    private final TransferRepository transferService;
    /**
     * Gives the optional minimum and maximum amounts and the account options, all derived from a
     * matrix response. A null bound means that limit is not checked.
     */
    private final TransferAccountsResolver limitsProvider;
    /**
     * Keyed by class: it holds the current TransferMatrixResponse between the two phases and the
     * CustomerAccounts entry that a successful withdrawal removes.
     */
    private final JsonCache store;
    private final ConnectivityChecker connectivityChecker;
    private final TransferStartAnalytics tracker;
    private final CurrencyFormatter amountFormatter;
    private final ErrorDictionary errorMapper;
    private final ResourceStringProvider schedulers;

    public MakeWithdrawalPresenter(TransferRepository transferService,
                                   TransferAccountsResolver limitsProvider,
                                   JsonCache store,
                                   ConnectivityChecker connectivityChecker,
                                   TransferStartAnalytics tracker,
                                   CurrencyFormatter amountFormatter,
                                   ErrorDictionary errorMapper,
                                   ResourceStringProvider schedulers) {
        this.transferService = transferService;
        this.limitsProvider = limitsProvider;
        this.store = store;
        this.connectivityChecker = connectivityChecker;
        this.tracker = tracker;
        this.amountFormatter = amountFormatter;
        this.errorMapper = errorMapper;
        this.schedulers = schedulers;

    }

    public void onQueryChanged(@NonNull String query) {
        if (!query.isEmpty()) {
            post(() -> showFilter(query));
        } else {
            post(() -> clearFilter());
        }
    }

    /**
     * Only shows the slider loading state; it does not repeat any network request.
     */
    void onRetryClicked() {
        post(() -> showWithdrawInProgress());
    }

    public void onCancelClicked() {
        post(() -> showWithdrawCancelled());
    }

    @SuppressLint("CheckResult")
    public void submitWithdrawal(String accountKey, String nickname) {
        tracker.trackWithdrawalStart();
        if(!connectivityChecker.isConnected()) {
            post(() -> showNoConnection());
        } else {
            post(() -> showProcessing());
            // subscribeOn moves the request onto the IO scheduler wherever it sits in the chain.
            // observeOn makes both callbacks run on the main thread. The returned Disposable is
            // not kept, which is what the CheckResult suppression covers.
            transferService.createTransfer("withdraw", accountKey, nickname)
                    .observeOn(MainThreadScheduler.getMainThreadScheduler())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> onDetailsReceived(response), throwable -> handleInvestmentError(throwable));
        }
    }

    @SuppressLint("CheckResult")
    public void submitTransferDetails(TransferSummary account,
                                      String description,
                                      String reference,
                                      double amount,
                                      String mode) {
        TransferMatrixResponse transferMatrixResponse = store.loadDefault(TransferMatrixResponse.class);

        // Both checks run before the result is tested, so several field errors can show at once.
        // For example, with amount 0 and a null account, the empty-amount and account-selector
        // errors both appear, and then showWithdrawalInvalid runs.
        boolean isAmountValid = validateAmount(amount, transferMatrixResponse);
        boolean isAccountValid = validateAccount(account);

        if (isAmountValid && isAccountValid) {
            TransferMatrixResponse matrixResponse = store.loadDefault(TransferMatrixResponse.class);
            Amount withdrawAmount = new Amount(amount, mode);
            post(() -> showSubmitting());
            // Its result goes to onWithdrawSuccess or handleWithdrawError on the main thread.
            transferService.withdrawTransfer(matrixResponse.getTransferKey(),
                    matrixResponse.getNonce(),
                    account,
                    description,
                    withdrawAmount,
                    reference,
                    matrixResponse.getProcessingDate())
                    .observeOn(MainThreadScheduler.getMainThreadScheduler())
                    .subscribeOn(AppSchedulers.getIoScheduler())
                    .subscribe(response -> onWithdrawSuccess(response),
                            throwable -> handleWithdrawError(throwable));

        } else {
            post(() -> showWithdrawalInvalid());
        }
    }

    /**
     * The loading dialog is dismissed first, then exactly one error view is shown, and the submit
     * failure call runs last on every path. The instanceof tests run in order and the first match
     * wins, so a subtype must be tested before any parent type. NovaErrorFromDictionaryException
     * comes after the specific transfer exceptions, and anything unmatched gets the plain generic
     * dialog.
     */
    private void handleWithdrawError(Throwable throwable) {
        Logger2.e(throwable);
        post(() -> resetSubmitState());

        if (throwable instanceof TransferNotCompletedException) {
            post(() -> showNotCompletedError(throwable));
        } else if (throwable instanceof TransferInsufficientFundsException) {
            // For the three amount errors, the dictionary entry is looked up here from the
            // exception code. A null entry reaches the view as a null message, next to the fixed
            // string resource.
            ErrorEntry errorEntry = errorMapper.getErrorEntry(((TransferInsufficientFundsException) throwable).getCode());
            post(() -> showInsufficientFunds(errorEntry));
        } else if (throwable instanceof TransferBelowMinAmountException) {
            ErrorEntry errorEntry = errorMapper.getErrorEntry(((TransferBelowMinAmountException) throwable).getCode());
            post(() -> showBelowMinAmount(errorEntry));
        } else if (throwable instanceof TransferLimitException) {
            ErrorEntry errorEntry = errorMapper.getErrorEntry(((TransferLimitException) throwable).getCode());
            post(() -> showMaxLimitExceeded(errorEntry));
        } else if (throwable instanceof TransferPersonalPhoneMissingException) {
            post(() -> showPersonalPhoneMissing(throwable));
        } else if (throwable instanceof TransferCountryNotCanadaException) {
            post(() -> showCountryNotCanada(throwable));
        } else if (throwable instanceof TfsaDailyWithdrawLimitException) {
            post(() -> showTfsaLimitExceeded(throwable));
        } else if (throwable instanceof NovaErrorFromDictionaryException) {
            post(() -> showDictionaryError(throwable));
        } else {
            post(() -> showUnknownError());
        }
        // Runs after every branch above, so each withdrawal error ends with the view's
        // showSubmitFailure call.
        post(() -> hideWithdrawalInProgress());
    }

    private void onWithdrawSuccess(TransferResponse response) {
        // The loading dialog is dismissed before the receipt shows. The cached
        // TransferMatrixResponse is left in place; only the accounts entry is removed.
        post(() -> resetState());
        // Cached accounts are stale after a withdrawal
        store.remove(CustomerAccounts.class);
        post(() -> showWithdrawalReceipt(response));
    }

    /**
     * The matrix is cached before any check, so even a matrix with no target accounts replaces the
     * previous entry. A null or empty to-accounts list shows the empty account selector error
     * instead of the account choices. Both hide calls run on either path.
     */
    private void onDetailsReceived(TransferMatrixResponse transferMatrixResponse) {
        store.saveDefault(TransferMatrixResponse.class, transferMatrixResponse);
        TransferMatrixResponse.TransferMatrix applicantIdsWrapper = transferMatrixResponse.getTransferMatrix();
        if(applicantIdsWrapper.getToAccounts() == null || applicantIdsWrapper.getToAccounts().isEmpty()) {
            post(() -> showNoDescription());
        } else {
            post(() -> showConfirmation(transferMatrixResponse, applicantIdsWrapper));
        }
        post(() -> hideProgress());
        post(() -> hideLoading());
    }

    /**
     * Zero is matched exactly and reported as an empty amount. The bounds are strict: with a
     * minimum of 10 and a maximum of 500, 5 fails as under the minimum, 600 fails as over the
     * maximum, and 10 and 500 both pass. The first failure posts its own field error and stops the
     * checks.
     */
    private boolean validateAmount(double amount, TransferMatrixResponse transferMatrixResponse) {
        if (amount == 0d) {
            post(() -> showAmountEmptyError());
            return false;
        }
        final Double minimumAmount = limitsProvider.getAmountMinimum(transferMatrixResponse);
        final Double maximumAmount = limitsProvider.getAmountMaximum(transferMatrixResponse);

        if (minimumAmount != null && amount < minimumAmount) {
            post(() -> showAmountUnderMinError());
            return false;
        }

        if (maximumAmount != null && amount > maximumAmount) {
            post(() -> showAmountOverMaxError());
            return false;
        }
        return true;
    }

    /**
     * A null account posts the selector error. Any non-null summary passes without further checks.
     */
    private boolean validateAccount(TransferSummary account) {
        if (account == null) {
            post(() -> showAccountSelectorError());
            return false;
        }
        return true;
    }

    /**
     * Handles failures of createTransfer. The spinner from showProcessing is hidden first, then
     * one of the four investment option errors is shown, with the view message looked up from the
     * exception code. Any other throwable, including a connectivity failure, gets the generic
     * dialog.
     */
    private void handleInvestmentError(Throwable throwable) {
        Logger2.e(throwable);
        post(() -> hideInvestmentLoading());
        if (throwable instanceof TransferInvestmentOptionSisCallFailedException) {
            post(() -> showInvestmentSisCallFailed(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSisExpiredException) {
            post(() -> showInvestmentSisExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinExpiredException) {
            post(() -> showInvestmentSinExpired(throwable));
        } else if (throwable instanceof TransferInvestmentOptionSinSisExpiredException) {
            post(() -> showInvestmentSinSisExpired(throwable));
        } else {
            post(() -> showGenericError());
        }
    }

    public void onAccountPickerOpened() {
        post(() -> showAccountPicker());
    }

    /**
     * Each amount change is formatted with the default currency format and shown as footer text.
     */
    public void onAmountChanged(double amount) {
        post(() -> showFormattedAmount(amount));
    }

    /*
     * View actions
     */

    private void showWithdrawInProgress() {
        view.showSliderLoading();
    }

    private void showNoDescription() {
        // Shown when the matrix has no target accounts to choose from.
        view.showEmptyAccountSelectorError();
    }

    private void hideProgress() {
        view.hideRetryState();
    }

    private void hideLoading() {
        // Pairs with showProgressSpinner from submitWithdrawal; hideInvestmentLoading makes the
        // same call on the error path.
        view.hideProgressSpinner();
    }

    private void showWithdrawCancelled() {
        // Cancelling moves the view forward with advanceToNext rather than closing it.
        view.advanceToNext();
    };

    private void showNoConnection() {
        view.showRetryState();
    };

    private void showProcessing() {
        view.showProgressSpinner();
    };

    private void showWithdrawalInvalid() {
        view.showSubmitFailure();
    };

    private void showSubmitting() {
        // Shown while withdrawTransfer is in flight; resetSubmitState and resetState undo it with
        // dismissLoading.
        view.showLoading();
    };

    private void showAmountEmptyError() {
        view.showAmountFieldError(R.string.transfer_error_amount_empty);
    };

    private void showAmountUnderMinError() {
        view.showAmountFieldError(R.string.transfer_error_amount_under_min);
    };

    private void showAmountOverMaxError() {
        view.showAmountFieldError(R.string.transfer_error_amount_over_max);
    };

    private void showAccountSelectorError() {
        view.showAccountError(R.string.transfer_error_account_selector);
    };

    private void showInvestmentSisCallFailed(Throwable throwable) {
        // Each investment helper casts again to the type that handleInvestmentError already
        // matched, so it must only be called from the matching branch.
        view.showSisCallFailedError(errorMapper.getErrorEntry(((TransferInvestmentOptionSisCallFailedException) throwable).getCode()));
    };

    private void showInvestmentSisExpired(Throwable throwable) {
        view.showSisExpiredErrorDialog(errorMapper.getErrorEntry(((TransferInvestmentOptionSisExpiredException) throwable).getCode()));
    };

    private void showInvestmentSinExpired(Throwable throwable) {
        view.showSinExpiredErrorDialog(errorMapper.getErrorEntry(((TransferInvestmentOptionSinExpiredException) throwable).getCode()));
    };

    private void showInvestmentSinSisExpired(Throwable throwable) {
        view.showSisSinExpiredError(errorMapper.getErrorEntry(((TransferInvestmentOptionSinSisExpiredException) throwable).getCode()));
    };

    private void showGenericError() {
        view.showGenericErrorDialog();
    };

    private void showFilter(String query) {
        view.showSummary(query);
    };

    private void clearFilter() {
        view.clearAccountsLoading();
    };

    private void hideInvestmentLoading() {
        view.hideProgressSpinner();
    };

    private void resetSubmitState() {
        view.dismissLoading();
    };

    private void showNotCompletedError(Throwable throwable) {
        // Unlike the other generic dialog calls, this one passes the dictionary entry for the
        // exception's code.
        view.showGenericErrorDialog(errorMapper.getErrorEntry(((TransferNotCompletedException) throwable).getCode()));
    };

    private void showInsufficientFunds(ErrorEntry errorEntry) {
        // When the dictionary has no entry, the view still gets the string resource and a null
        // message.
        view.showAmountError(R.string.error_transfer_insufficient_funds_exception,
                errorEntry != null ? errorEntry.getMessage() : null);
    };

    private void showBelowMinAmount(ErrorEntry errorEntry) {
        view.showAmountError(R.string.error_transfer_below_min_amount_exception,
                errorEntry != null ? errorEntry.getMessage() : null);
    };

    private void showMaxLimitExceeded(ErrorEntry errorEntry) {
        view.showAmountError(R.string.error_transfer_max_limit_exceeded_exception,
                errorEntry != null ? errorEntry.getMessage() : null);
    };

    private void showPersonalPhoneMissing(Throwable throwable) {
        view.showPersonalPhoneMissingError(errorMapper.getErrorEntry(((TransferPersonalPhoneMissingException) throwable).getCode()));
    };

    private void showCountryNotCanada(Throwable throwable) {
        view.showCountryNotCanadaError(errorMapper.getErrorEntry(((TransferCountryNotCanadaException) throwable).getCode()));
    };

    private void showTfsaLimitExceeded(Throwable throwable) {
        view.showTfsaWithdrawLimitError(errorMapper.getErrorEntry(((TfsaDailyWithdrawLimitException) throwable).getCode()));
    };

    private void showDictionaryError(Throwable throwable) {
        // The error is read straight from the exception, with no dictionary lookup by code.
        view.showGenericErrorDialog(((NovaErrorFromDictionaryException) throwable).getError());
    };

    private void showUnknownError() {
        view.showGenericErrorDialog();
    };

    private void hideWithdrawalInProgress() {
        view.showSubmitFailure();
    };

    private void resetState() {
        view.dismissLoading();
    };

    private void showWithdrawalReceipt(TransferResponse response) {
        // The receipt is built from the response's data payload.
        view.showTransferComplete(response.getData());
    };

    private void showConfirmation(
            TransferMatrixResponse transferMatrixResponse,
            TransferMatrixResponse.TransferMatrix applicantIdsWrapper
    ) {
        // The account options come from limitsProvider for this matrix, and the target accounts
        // come from the matrix's own sorted list.
        view.showAccounts(limitsProvider.resolveAccountOptionsFor(transferMatrixResponse),
                applicantIdsWrapper.getSortedToAccounts());
    }

    private void showAccountPicker() {
        view.clearReceipt();
    };

    private void showFormattedAmount(double amount) {
        // formatDefault turns the raw double into display text; no validation happens on this
        // path.
        view.showFooterText(amountFormatter.formatDefault(amount));
    };

}
