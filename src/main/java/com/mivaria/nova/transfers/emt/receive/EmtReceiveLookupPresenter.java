/*
 * Looks up a pending incoming transfer and records the result in the session for later screens.
 * lookupRecipient shows loading, calls getEmtReceiveIncomingV3 on the io scheduler, and routes the
 * outcome on the main thread to handleLookupResult or handleLookupFailure. A successful lookup and
 * the not-registered failure both write the customer status and ownership type into
 * SessionState.INSTANCE. The accept presenter later reads that state for its consent flag and
 * ownership type. Other failures go to the navigation handler, a resource message or a generic
 * message.
 */
package com.mivaria.nova.transfers.emt.receive;

import app.transactions2.PendingTransferResponse;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.ui2.BasePresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.emt.EmtAnalyticsTracker;

import app.di.pricing.EmtAccessChecker;

import app.session2.ErrorNavigationHandler;

import app.format.CurrencyFormatter;

import app.transactions2.EligibilityResponse;

import app.session4.SessionState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmtReceiveLookupPresenter extends BasePresenter<EmtReceiveLookupView> {

    /**
     * Formats the looked-up amount for setAmount.
     */
    private CurrencyFormatter accountService;
    final ErrorNavigationHandler errorHandler;
    private EmtService emtService;
    private EmtAnalyticsTracker session;
    private EmtAccessChecker validator;

    public EmtReceiveLookupPresenter(CurrencyFormatter accountService,
                                     EmtService emtService,
                                     EmtAnalyticsTracker session,
                                     EmtAccessChecker validator,
                                     ErrorNavigationHandler errorHandler) {
        this.accountService = accountService;
        this.emtService = emtService;
        this.session = session;
        this.errorHandler = errorHandler;
        this.validator = validator;
    }

    private void showLookupMessage(PendingTransferResponse pending) {
        view.setMessage(pending.getSenderMemo());
    }

    private void showLookupDetails(PendingTransferResponse pending) {
        view.showLookupResult(pending);
    }

    private void showNoRecipientError() {
        view.showFormError();
    }

    private void showRecipientFound() {
        view.showLookupStarted();
    }

    private void showAmountFromLookup(PendingTransferResponse pending) {
        view.setAmount(accountService.formatDefault(pending.getAmount().getValue()));
    }

    private void showLookupReference(PendingTransferResponse pending) {
        view.showRecipientName(pending.getSenderRegistrationName());
    }

    private void showLoading() {
        view.showLoading();
    }

    private void showLookupFailure() {
        view.hideLoading();
    }

    /**
     * The send control is enabled only when the eligibility marks the ownership type as both
     * enabled and active; for example, enabled but inactive gives false.
     */
    private void showUnregisteredUser(EligibilityResponse eligibilityResponse, String recipientType) {
        boolean showSendButton = validator.isEnabledForOwnership(eligibilityResponse, recipientType)
                && validator.isActiveForOwnership(eligibilityResponse, recipientType);

        view.setSendEnabled(showSendButton, recipientType);
    }

    private void showBaseError(Throwable error) {
        view.showErrorCode(((BaseEmtException) error).getMessageRes());
    }

    private void showGenericError() {
        view.showErrorCode(R.string.emt_receive_error_generic);
    }

    /**
     * Thin wrappers that put recipientType into the Rx consumer lambdas; the throws clause matches
     * the consumer's signature.
     */
    private void onLookupSuccess(String recipientType, PendingTransferResponse pending) throws Exception {
        handleLookupResult(pending, recipientType);
    }

    private void onLookupError(String recipientType, Throwable throwable) throws Exception {
        handleLookupFailure(throwable, recipientType);
    }

    private void handleLookupResult(PendingTransferResponse pending, String recipientType) {
        // A null response does nothing: no view update, no session write and no analytics.
        if (pending != null) {
            SessionState sessionState = SessionState.INSTANCE;
            // The session is written before the getConsentEnabled check below, which reads this
            // same state.
            sessionState.updateFromResponse(pending.getCustomerComboStatus());
            sessionState.setOwnershipType(recipientType);
            session.trackDepositInterac();
            runOnView(this::showRecipientFound);

            // The amount is optional; without it, setAmount is never called and the view's amount
            // is left untouched.
            if (pending.getAmount() != null) {
                runOnView(() -> showAmountFromLookup(pending));
            }
            runOnView(() -> showLookupReference(pending));
            if (!isBlank(pending.getSenderMemo())) {
                runOnView(() -> showLookupMessage(pending));
            }
            runOnView(() -> showLookupDetails(pending));
            if (sessionState.getConsentEnabled()) {
                runOnView(this::showNoRecipientError);
            }
        }
    }

    private void handleLookupFailure(Throwable throwable, String recipientType) {
        // Loading is hidden first, whatever the failure type.
        runOnView(this::showLookupFailure);
        if (throwable instanceof NovaErrorFromDictionaryException) {
            errorHandler.handleError(((NovaErrorFromDictionaryException) throwable));
            session.trackReceiveStart(((NovaErrorFromDictionaryException) throwable).getError().getAnalyticsCode());
        } else if (throwable instanceof EmtUserNotRegisteredException) {
            // The not-registered exception carries eligibility details. The session is updated
            // from them just as on success, but the view then gets the send-enabled state instead
            // of transfer details.
            EligibilityResponse eligibilityResponse = ((EmtUserNotRegisteredException) throwable).getDetail();
            SessionState sessionState = SessionState.INSTANCE;
            sessionState.updateFromResponse(((EmtUserNotRegisteredException) throwable).getDetail().getCustomerComboStatus());
            sessionState.setOwnershipType(recipientType);
            runOnView(() -> showUnregisteredUser(eligibilityResponse, recipientType));
        } else if (throwable instanceof BaseEmtException) {
            runOnView(() -> showBaseError(throwable));
        } else {
            runOnView(this::showGenericError);
        }
    }

    public void onResume() {
        session.trackDepositInteracDecline();
    }

    public void onPause() {
        session.trackDepositInteracContinueAgain();
    }

    @SuppressLint("CheckResult")
    public void lookupRecipient(String receiverId, @Nullable String recipientType) {
        runOnView(this::showLoading);
        emtService.getEmtReceiveIncomingV3(receiverId, recipientType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pending -> onLookupSuccess(recipientType, pending), throwable -> onLookupError(recipientType, throwable));
    }

    /**
     * Only null and "" count as blank, with no trimming, so a memo of spaces is still shown.
     */
    private boolean isBlank(String senderMemo) {
        return senderMemo == null || senderMemo.isEmpty();
    }
}
