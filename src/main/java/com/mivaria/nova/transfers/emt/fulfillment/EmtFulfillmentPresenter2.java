/*
 * Presenter for the screen that fulfils an EMT money request. showFulfillmentDetails fills the
 * view from an AutopayStatus and an ItemGroup. submitFulfillment checks the chosen account and the
 * message, then calls EmtService on an io thread. The outcome comes back on the Android main
 * thread to handleFulfillmentSuccess or handleFulfillmentError. Each view change is wrapped in a
 * post call to a small private helper that makes the view call. The fulfillment feature flag is
 * read fresh at each decision and selects the loading, success, failure and retry-delay behaviour.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import app.accounts2.CustomerAccounts;

import androidx.annotation.NonNull;

import app.storage.JsonCache;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.EmtResponseException;
import com.mivaria.nova.domain.emt.errors.fulfillment.EmtFulfillmentCallUsException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.config3.FeatureFlags;

import app.session2.ValidationErrorViewModel;

import app.errors6.ErrorDictionary;

import app.format.CurrencyFormatter;

import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

import modalerror.ErrorEntry;

import model.AutopayStatus;
import app.model.Booking;
import app.model.ItemGroup;

import app.di.pricing.FormValidator;

import requestmoney.RequestMoneyView;
import requestmoney.RequestMoneyAnalytics;

import app.session4.SessionState;

import app.transactions2.Account;
import app.transactions2.TransferConfirmationResponse;

import app.ui2.ViewPresenter;

import app.validation2.ValidationErrorCode;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmtFulfillmentPresenter2 extends ViewPresenter<RequestMoneyView> {
    private CurrencyFormatter formatter;
    /**
     * Checks the message text; a non-empty result list is treated as invalid and shown as message
     * errors.
     */
    private FormValidator contactSearcher;
    private ErrorDictionary errorDictionary;
    private EmtService emtService;
    private RequestMoneyAnalytics analytics;
    /**
     * Taken from the SessionState singleton rather than the constructor; only its ownership type
     * is read, for analytics.
     */
    private SessionState customerType;
    private final FeatureFlags featureFlags;
    /**
     * Receives dictionary-backed errors directly, without going through post.
     */
    final ValidationErrorViewModel errorHandler;

    public EmtFulfillmentPresenter2(CurrencyFormatter currencyFormatter, EmtService emtService, RequestMoneyAnalytics requestMoneyAnalytics, FormValidator formValidator, ErrorDictionary errorDictionary, ValidationErrorViewModel validationErrorViewModel, FeatureFlags featureFlags) {
        this.formatter = currencyFormatter;
        this.emtService = emtService;
        this.analytics = requestMoneyAnalytics;
        this.contactSearcher = formValidator;
        this.customerType = SessionState.INSTANCE;
        this.errorDictionary = errorDictionary;
        this.errorHandler = validationErrorViewModel;
        this.featureFlags = featureFlags;
    }

    private void handleFulfillmentSuccess(TransferConfirmationResponse transferConfirmationResponse) {
        // With the flag on, the result is posted once more, later. With it off, the
        // result is shown at once and then the in-progress state.
        if (this.featureFlags.isFulfillmentFeatureEnabled()) {
            post(() -> showFulfillmentWithRetry(transferConfirmationResponse));
        } else {
            post(() -> showFulfillmentResultNow(transferConfirmationResponse));
            post(() -> showRetryAction());
        }
    }

    /**
     * A dictionary entry for the code takes precedence over the built-in handling. A code with
     * neither an entry nor a case below produces no output at all.
     */
    private void handleValidationError(ValidationErrorCode validationErrorCode) {
        ErrorEntry errorEntry = this.errorDictionary.getErrorEntry(validationErrorCode.getValue());
        if (errorEntry != null) {
            this.errorHandler.handleError(new NovaErrorFromDictionaryException(errorEntry, validationErrorCode.getValue()));
            return;
        }
        switch (validationErrorCode) {
            case EMF_VALIDATION_ACCOUNTS_MISSING:
                post(() -> showAccountSelectorError());
                break;
            case EMF_VALIDATION_NO_ACCOUNTS:
                post(() -> showNoAccountsError());
                break;
            default:
                break;
        }
    }

    /**
     * Handles service failures and the missing-amount check in submitFulfillment. The call-us type
     * is tested before EmtResponseException, so a value that is both gets the call-us dialog.
     * Dictionary errors go to errorHandler without post. In every case loading is then hidden and
     * the submit control restored: with the flag on the view shows a submit error, and with it off
     * submit is re-enabled.
     */
    private void handleFulfillmentError(Throwable error) {
        Timber.e(error);
        if (error instanceof NovaErrorFromDictionaryException) {
            this.errorHandler.handleError((NovaErrorFromDictionaryException) error);
        } else if (error instanceof EmtFulfillmentCallUsException) {
            EmtFulfillmentCallUsException emtFulfillmentCallUsException = (EmtFulfillmentCallUsException) error;
            post(() -> showCallUsError(emtFulfillmentCallUsException));
        } else if (error instanceof EmtResponseException) {
            EmtResponseException emtResponseException = (EmtResponseException) error;
            post(() -> showResponseError(emtResponseException));
        } else {
            post(() -> showGenericError());
        }
        post(() -> hideLoadingState());
        if (this.featureFlags.isFulfillmentFeatureEnabled()) {
            post(() -> showFinishedState());
        } else {
            post(() -> showInProgress());
        }
    }

    private boolean validateAccount(Account account) {
        if (account != null) {
            return true;
        }
        handleValidationError(ValidationErrorCode.EMF_VALIDATION_ACCOUNTS_MISSING);
        return false;
    }

    /**
     * The message is checked with null as the second argument, and an empty list means valid.
     * Example: two entries returned → both are posted to showMessageErrors and false is returned.
     */
    private boolean checkDuplicateRecipients(String message) {
        final List messageRecipientSearchResult = this.contactSearcher.checkMessage(message, null);
        if (messageRecipientSearchResult.isEmpty()) {
            return true;
        }
        post(() -> showDuplicateRecipients(messageRecipientSearchResult));
        return false;
    }

    private void showRecipientName(ItemGroup itemGroup) {
        view.showComboProfile(itemGroup.getNotes());
    }

    private void showNoRecipient() {
        view.hideComboProfile();
    }

    /**
     * Payer and payee are shown as the recipient names.
     */
    private void showAccountDetails(AutopayStatus autopayStatus) {
        view.showRecipientNames(autopayStatus.getPayer(), autopayStatus.getPayee());
    }

    /**
     * The status reference goes into the recipient email field.
     */
    private void showAccountNumber(AutopayStatus autopayStatus) {
        view.showRecipientEmail(autopayStatus.getReference());
    }

    /**
     * Formats the amount value with the default formatter; only reached when the amount is
     * non-null.
     */
    private void showAccountType(AutopayStatus autopayStatus) {
        view.showAmount(this.formatter.formatDefault(autopayStatus.getAmount().getValue()));
    }

    private void showRecipientContact(ItemGroup itemGroup) {
        view.showAccounts(itemGroup.getItems(), itemGroup.getReference());
    }

    private void showCompleteState() {
        view.showFulfillmentFields();
    }

    /**
     * Re-enables submit; this is the last step posted by showFulfillmentDetails.
     */
    private void showLoadingState() {
        view.enableSubmit();
    }

    private void showUnavailable() {
        view.showGenericError();
    }

    private void showPaymentDetails(Booking booking) {
        view.openConfirmation(booking);
    }

    private void showAccountSelectorError() {
        view.showAccountError(R.string.transfer_error_account_selector);
    }

    private void showNoAccountsError() {
        view.showNoAccountsDialog();
    }

    private void showCallUsError(EmtFulfillmentCallUsException emtFulfillmentCallUsException) {
        view.showCallUsDialog(emtFulfillmentCallUsException.getMessageRes(), this.errorDictionary.getErrorEntry(emtFulfillmentCallUsException.getErrorMessage()));
    }

    private void showResponseError(EmtResponseException emtResponseException) {
        view.showErrorDialog(emtResponseException.getMessageRes(), this.errorDictionary.getErrorEntry(emtResponseException.getErrorMessage()));
    }

    private void showGenericError() {
        view.showGenericError();
    }

    private void hideLoadingState() {
        view.hideLoading();
    }

    /**
     * Shows the submit error; used after a failure when the flag is on.
     */
    private void showFinishedState() {
        view.showSubmitError();
    }

    private void showInProgress() {
        view.enableSubmit();
    }

    private void showDuplicateRecipients(List list) {
        view.showMessageErrors(list);
    }

    private void showFulfillmentResult(TransferConfirmationResponse transferConfirmationResponse) {
        view.showSubmitSuccess(transferConfirmationResponse);
    }

    /**
     * Returns Unit.INSTANCE as a Kotlin callback would. The result is posted here rather than shown
     * directly (the send screen has no callback form of it).
     */
    private Object retryFulfillmentResult(TransferConfirmationResponse transferConfirmationResponse) {
        post(() -> showFulfillmentResult(transferConfirmationResponse));
        return Unit.INSTANCE;
    }

    /**
     * The Unit value returned by retryFulfillmentResult is ignored here.
     */
    private void showFulfillmentWithRetry(final TransferConfirmationResponse transferConfirmationResponse) {
        retryFulfillmentResult(transferConfirmationResponse);
    }

    private void showFulfillmentResultNow(TransferConfirmationResponse transferConfirmationResponse) {
        view.showSubmitSuccess(transferConfirmationResponse);
    }

    private void showRetryAction() {
        view.enableSubmit();
    }

    private void showRestart() {
        view.showFulfillmentFields();
    }

    private void showAttempt() {
        view.resetSlider();
    }

    private void showSuccessTitle() {
        view.showLoading();
    }

    private void showValidationComplete() {
        view.hideLoading();
    }

    private void showFinalAction() {
        view.showLoading();
    }

    /**
     * Shows the fulfillment fields again.
     */
    void reloadAccounts() {
        post(() -> showRestart());
    }

    /**
     * retry fulfillment.
     */
    public void retryFulfillment() {
        // Resets the slider on the view.
        post(() -> showAttempt());
    }

    /**
     * Validates the account and the message, then submits the fulfillment of the emt payment.
     */
    public void submitFulfillment(@NonNull AutopayStatus autopayStatus, @NonNull ItemGroup itemGroup, @NonNull Account account, String message) {
        // Both checks run before the combined test. So a null account plus a non-empty duplicate
        // list posts both the account error and the message errors, and then loading is hidden in
        // the else branch.
        boolean accountValid = validateAccount(account);
        boolean messageValid = checkDuplicateRecipients(message);
        if (accountValid && messageValid) {
            // A missing amount goes through the error path as an IllegalStateException, which
            // lands in the generic-error branch before any loading is shown.
            if (autopayStatus.getAmount() == null) {
                handleFulfillmentError(new IllegalStateException("Fulfillment amount is missing"));
                return;
            }
            // showFinalAction and showSuccessTitle both call showLoading, so the spinner appears
            // under either flag value.
            if (this.featureFlags.isFulfillmentFeatureEnabled()) {
                post(() -> showFinalAction());
            } else {
                post(() -> showSuccessTitle());
            }
            // The call subscribes on the io scheduler and is observed on the main thread, where
            // the success or error handler runs.
            this.emtService.submitEmtFulfillment(itemGroup.getCode(), itemGroup.getLabel(), account.getKey(), autopayStatus.getKey(), autopayStatus.getAmount().getValue(), message).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(response -> handleFulfillmentSuccess(response), error -> handleFulfillmentError(error));
        } else {
            post(() -> showValidationComplete());
        }
    }

    /**
     * Shows the fulfillment details, or the unavailable state when there are none.
     */
    public void showFulfillmentDetails(AutopayStatus autopayStatus, ItemGroup itemGroup) {
        // An ownership type of exactly "BUSINESS" is tracked as business; any other value, null
        // included, is tracked as personal. itemGroup is dereferenced, so it must be non-null
        // whenever autopayStatus is.
        if (autopayStatus != null) {
            this.analytics.trackSendStart("BUSINESS".equals(this.customerType.getOwnershipType()) ? "business" : "personal");
            if (itemGroup.getNotes() == null) {
                post(() -> showNoRecipient());
            } else {
                post(() -> showRecipientName(itemGroup));
            }
            post(() -> showAccountDetails(autopayStatus));
            post(() -> showAccountNumber(autopayStatus));
            // Without an amount, the amount field is left untouched.
            if (autopayStatus.getAmount() != null) {
                post(() -> showAccountType(autopayStatus));
            }
            post(() -> showRecipientContact(itemGroup));
            post(() -> showCompleteState());
            post(() -> showLoadingState());
            return;
        }
        post(() -> showUnavailable());
    }

    public void onTransferDetailsLoaded(final Booking booking) {
        // The cached CustomerAccounts entry is dropped before the confirmation with the booking
        // opens.
        JsonCache.INSTANCE.remove(CustomerAccounts.class);
        post(() -> showPaymentDetails(booking));
    }

    public int getRetryDelay() {
        // Depends only on the fulfillment flag, which is read on each call.
        return this.featureFlags.isFulfillmentFeatureEnabled() ? 0 : 1000;
    }

    public void handleNoAccounts() {
        // Goes through the same dictionary lookup first, so a dictionary entry replaces the
        // no-accounts dialog.
        handleValidationError(ValidationErrorCode.EMF_VALIDATION_NO_ACCOUNTS);
    }
}
