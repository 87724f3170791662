/*
 * Validates input and then calls EmtService.declineReceiveEmt, taking the ownership type from the
 * injected SessionState. sendRequest checks the name field with FormValidator first. On failure it
 * only hides loading; on success the call runs on the io scheduler and its result or error is
 * handled on the main thread. Dictionary errors are shown and sent to analytics, while the pending
 * exception and other base exceptions each get their own view call.
 */
package com.mivaria.nova.transfers.emt.receive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.BasePresenter;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.domain.emt.errors.EmtReceivePendingException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import app.emt.EmtAnalyticsTracker;

import app.di.pricing.FormValidator;

import app.session4.SessionState;

import app.transactions2.IncomingTransferResponse;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmtReceiveRequestPresenter extends BasePresenter<EmtReceiveRequestView> {

    private EmtService emtService;
    private FormValidator validator;
    private EmtAnalyticsTracker tracker;
    /**
     * Injected rather than taken from SessionState.INSTANCE; supplies the ownership type for the
     * service call.
     */
    private SessionState session;

    public EmtReceiveRequestPresenter(EmtService emtService,
                                      FormValidator validator,
                                      EmtAnalyticsTracker tracker,
                                      SessionState session) {
        this.emtService = emtService;
        this.validator = validator;
        this.session = session;
        this.tracker = tracker;
    }

    private void showBaseErrorCode(Throwable error) {
        view.showErrorCode(((BaseEmtException) error).getMessageRes());
    }

    private void showErrorMessage(Throwable error) {
        view.showErrorMessage(((BaseEmtException) error).getMessageRes());
    }

    private void showTransferSuccess() {
        view.showLoading();
    }

    private void showValidationErrors(List list) {
        view.showValidationErrors(list);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showRequestDetails(IncomingTransferResponse requestTransaction) {
        view.showRequestDetails(requestTransaction);
    }

    private void showRequestResult(IncomingTransferResponse response) {
        view.showRequestResult(response);
    }

    private void showNovaError(Throwable error) {
        view.showErrorDictionary(((NovaErrorFromDictionaryException) error), -1);
    }

    private void hideLoadingAfterError() {
        view.hideLoading();
    }

    private void onTransferSent(IncomingTransferResponse incomingTransferResponse) {
        runOnView(() ->
                showRequestResult(incomingTransferResponse)
        );
    }

    /**
     * The pending exception is tested before BaseEmtException so that it gets showErrorCode. A
     * throwable matching no branch gets no message, but loading is still hidden afterwards in
     * every case.
     */
    private void handleRequestError(Throwable throwable) {
        if (throwable instanceof NovaErrorFromDictionaryException) {
            runOnView(() -> showNovaError(throwable));
            tracker.trackReceiveStart(((NovaErrorFromDictionaryException) throwable).getError().getAnalyticsCode());
        } else if (throwable instanceof EmtReceivePendingException) {
            runOnView(() -> showBaseErrorCode(throwable));
        } else if (throwable instanceof BaseEmtException) {
            runOnView(() -> showErrorMessage(throwable));
        }
        runOnView(this::hideLoadingAfterError);
    }

    public void submitRequest(IncomingTransferResponse requestTransaction) {
        runOnView(() -> showRequestDetails(requestTransaction));
    }

    void showRequestFailure() {
        runOnView(this::showTransferSuccess);
    }

    public void sendRequest(@Nullable String referenceId,
                            @Nullable String senderName,
                            @NonNull String sendTorviDex,
                            @NonNull String senderMemo,
                            boolean isEmailSelected) {
        // Only senderName is validated here, with isEmailSelected choosing the rule; the remaining
        // arguments go to the service as given.
        if (validateRecipient(senderName, isEmailSelected)) {

            emtService.declineReceiveEmt(referenceId,
                    session.getOwnershipType(),
                    sendTorviDex,
                    senderMemo,
                    senderName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(incomingTransferResponse -> onTransferSent(incomingTransferResponse), throwable -> handleRequestError(throwable));
        } else {
            runOnView(this::hideLoading);
        }
    }

    public void dismissRequest() {
        tracker.trackDeclineStart();
    }

    /**
     * Unlike the accept screen's answer check, there is no blank pre-check: null or empty input
     * goes straight to the validator, and any codes it returns are shown and fail the check.
     */
    private boolean validateRecipient(String recipient, boolean isEmail) {
        List<FormValidator.ErrorCode> errors;
        if (isEmail) {
            errors = validator.checkAnswerPresence(recipient);
        } else {
            errors = validator.checkAnswer(recipient);
        }

        if (!errors.isEmpty()) {
            runOnView(() -> showValidationErrors(errors));
            return false;
        }
        return true;
    }

}
