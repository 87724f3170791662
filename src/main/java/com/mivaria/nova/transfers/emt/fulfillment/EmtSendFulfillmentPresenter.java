/*
 * Loads a money request's details and the payer's accounts, and sends the fulfil call. All three
 * go through EmtService streams subscribed on the io scheduler, with results observed on the
 * Android main thread. Each result reaches the view via runOnView, as shown fields or as hidden
 * rows when optional values are missing. Loaded details update the shared SessionState singleton
 * with the combo status and ownership type before the fast or slow path is chosen from its consent
 * flag. All three streams send failures to handleError. It routes dictionary errors to the
 * errorHandler, handles unregistered-user errors with an eligibility check, and shows a generic
 * dialog for everything else.
 */
package com.mivaria.nova.transfers.emt.fulfillment;

import app.transactions2.EligibilityResponse;
import app.transactions2.IncomingTransferResponse;
import app.transactions2.LimitsResponse;
import app.transactions2.TransferDetailsResponse2;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import model.AutopayStatus;

import app.ui2.BasePresenter;

import com.mivaria.nova.domain.emt.EmtService;
import com.mivaria.nova.domain.emt.errors.EmtUserNotRegisteredException;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType;

import app.di.pricing.EmtAccessChecker;

import app.config3.FeatureFlags;

import app.format.CurrencyFormatter;
import app.format.LocalizedDateFormat;

import app.session2.ErrorNavigationHandler;

import app.session4.SessionState;

import requestmoney.RequestMoneyAnalytics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EmtSendFulfillmentPresenter extends BasePresenter<EmtSendFulfillmentView>{
    private final CurrencyFormatter dataSource;
    private final EmtService emtService;
    private final RequestMoneyAnalytics sessionStore;
    /**
     * Package-visible; receives every NovaErrorFromDictionaryException raised by the three
     * streams.
     */
    final ErrorNavigationHandler errorHandler;
    private final LocalizedDateFormat numberFormatter;
    private final EmtAccessChecker validator;
    private final FeatureFlags configuration;

    public EmtSendFulfillmentPresenter(CurrencyFormatter dataSource,EmtService emtService,RequestMoneyAnalytics sessionStore,ErrorNavigationHandler errorHandler,LocalizedDateFormat numberFormatter,EmtAccessChecker validator,FeatureFlags configuration) {
        this.dataSource =dataSource;
        this.emtService =emtService;
        this.sessionStore=sessionStore;
        this.errorHandler=errorHandler;
        this.numberFormatter=numberFormatter;
        this.validator=validator;
        this.configuration = configuration;
    }
    private void handleTransferSent(IncomingTransferResponse response) {
        this.runOnView(() -> this.showTransferReceipt(response));
    }
    /**
     * req is the user passed to loadRequestDetails and is forwarded unchanged to
     * showRecipientNote. Consent is read only after the session has been updated from this
     * response's combo status and ownership type.
     */
    private void handleRequestDetails(String req, TransferDetailsResponse2 resp, String ownershipType) {
        if (resp != null) {
            this.sessionStore.trackRequestMoney();
            SessionState.INSTANCE.updateFromResponse(resp.getCustomerComboStatus());
            SessionState.INSTANCE.setOwnershipType(ownershipType);
            boolean isConsent = SessionState.INSTANCE.getConsentEnabled();
            if (isConsent) {
                this.runOnView(() -> this.showFastPath());
            } else {
                this.runOnView(() -> this.showSlowPath());
            }

            this.runOnView(() -> this.showFeeDetails(resp));
            // Without an amount, no call is made for the amount row at all.
            if (resp.getAmount() != null) {
                this.runOnView(() -> this.showAmountRow(resp));
            }

            // A non-empty invoice number is shown in the recipient-name slot; null or empty hides
            // that row.
            if (resp.getInvoiceNumber() != null && !resp.getInvoiceNumber().isEmpty()) {
                this.runOnView(() -> this.showRecipientName(resp));
            } else {
                this.runOnView(() -> this.hideRecipientName());
            }

            // The due date is formatted through the LocalizedDateFormat and shown as the total;
            // without one, the date details are hidden.
            if (resp.getInvoiceDueDate() != null) {
                this.runOnView(() -> this.showTotal(resp));
            } else {
                this.runOnView(() -> this.hideDateDetails());
            }

            // A null or empty sender memo hides the summary section instead.
            if (resp.getSenderMemo() != null && !resp.getSenderMemo().isEmpty()) {
                this.runOnView(() -> this.showRecipientMessage(resp));
            } else {
                this.runOnView(() -> this.hideSummaryDetails());
            }
        }

        this.runOnView(() -> this.hideNoticesAfterDetails());
        // Constructor order is reference number, legal name, sender registration name, email,
        // amount, memo. The view receives the result as the transfer summary.
        AutopayStatus autopay=
                new AutopayStatus(
                        resp.getReferenceNumber(),
                        resp.getLegalName(),
                        resp.getSenderRegistrationName(),
                        resp.getEmail(),
                        resp.getAmount(),
                        resp.getSenderMemo());
        this.runOnView(() -> this.showTransferSummary(autopay));
        this.runOnView(() -> this.showRecipientNote(req, resp));
    }
        /**
         * Notices are hidden first for every error type, then exactly one of the three branches
         * runs.
         */
        private void handleError(Throwable e, String ownershipType) {
            this.runOnView(() -> this.hideNoticesOnError());

            if (e instanceof NovaErrorFromDictionaryException) {
                NovaErrorFromDictionaryException mapper = (NovaErrorFromDictionaryException) e;
                this.errorHandler.handleError(mapper);
            } else if (e instanceof EmtUserNotRegisteredException) {
                EmtUserNotRegisteredException unregistered = (EmtUserNotRegisteredException) e;
                EligibilityResponse status = unregistered.getDetail();

                // Like a successful detail load, the error's eligibility detail updates the
                // session's combo status and ownership type before the registration error is
                // shown.
                SessionState.INSTANCE.updateFromResponse(unregistered.getDetail().getCustomerComboStatus());
                SessionState.INSTANCE.setOwnershipType(ownershipType);
                this.runOnView(() -> this.showRegistrationError(status, ownershipType));

            } else {
                this.runOnView(() -> this.showGenericError());
            }
        }
        private void showSendLoading() {
            this.view.showLoadingState();
        }
        /**
         * These wrappers declare throws Exception to match RxJava's Consumer, whose accept method
         * may throw.
         */
        private void onTransferSent(IncomingTransferResponse response) throws Exception {
            this.handleTransferSent(response);
        }
        private void onTransferError(String ownershipType, Throwable error) throws Exception {
            this.handleError(error, ownershipType);
        }
        private void onRequestDetails(String req, String ownershipType, TransferDetailsResponse2 resp) throws Exception {
            this.handleRequestDetails(req, resp, ownershipType);
        }
        private void onRequestDetailsError(String ownershipType, Throwable error) throws Exception {
            this.handleError(error, ownershipType);
        }
        private void showDetailsLoading() {
            this.view.showLoadingState();
        }
        private void showAccountsLoading() {
            this.view.showLoadingState();
        }
        private void onAccountsError(String ownershipType, Throwable error) throws Exception {
            this.handleError(error, ownershipType);
        }
        private void showTransferReceipt(IncomingTransferResponse response) {
            this.view.showTransferReceipt(response.getSenderRegistrationName(), response.getAmount());
        }
        private void hideDateDetails() {
            this.view.hideDateDetails();
        }
        private void hideSummaryDetails() {
            this.view.hideSummaryDetails();
        }
        private void showRecipientMessage(TransferDetailsResponse2 details) {
            this.view.showRecipientMessage(details.getSenderMemo());
        }
        private void hideNoticesAfterDetails() {
            this.view.hideNotices();
        }
        private void showTransferSummary(AutopayStatus summary) {
            this.view.showTransferSummary(summary);
        }
        private void showRecipientNote(String req, TransferDetailsResponse2 details) {
            this.view.showRecipientNote(req, details.getTransactionKey());
        }
        private void showFastPath() {
            this.view.showFastPath();
        }
        private void showSlowPath() {
            this.view.showSlowPath();
        }
        private void showFeeDetails(TransferDetailsResponse2 details) {
            this.view.showFeeLabel(details.getLegalName());
            this.view.showExchangeRate(details.getSenderRegistrationName());
        }
        private void showAmountRow(TransferDetailsResponse2 details) {
            // The amount value is formatted by the CurrencyFormatter's formatDefault.
            this.view.showAmountRow(dataSource.formatDefault(details.getAmount().getValue()));
        }
        private void showRecipientName(TransferDetailsResponse2 details) {
            this.view.showRecipientName(details.getInvoiceNumber());
        }
        private void hideRecipientName() {
            this.view.hideRecipientName();
        }
        private void showTotal(TransferDetailsResponse2 details) {
            this.view.showTotal(numberFormatter.format(details.getInvoiceDueDate()));
        }
        private void hideNoticesOnError() {
            this.view.hideNotices();
        }
        private void showRegistrationError(EligibilityResponse status, String ownershipType) {
            // allowed is true only when the checker reports the ownership as both enabled and
            // active for this eligibility response.
            this.view.showRegistrationError(this.validator.isEnabledForOwnership(status, ownershipType) && this.validator.isActiveForOwnership(status, ownershipType), ownershipType);
        }
        private void showGenericError() {
            this.view.showGenericErrorDialog();
        }
        private void hideNoticesForAccounts() {
            this.view.hideNotices();
        }
        private void showEmptyAccounts() {
            this.view.showEmptyAccounts();
        }
        /**
         * Key and nonce come from the limits response. The ownership type is read from
         * SessionState, as set by the last detail load or registration error.
         */
        private void showAccountList(LimitsResponse limits) {
            this.view
                    .showAccountList(limits.getKey(),
                            limits.getNonce(),
                            limits.getAccounts(),
                            limits.getDefaultAccount(),
                            SessionState.INSTANCE.getOwnershipType());
        }
        private void handleAccounts(LimitsResponse limits) {
            this.runOnView(() -> this.hideNoticesForAccounts());

            // Only a non-null empty list shows the empty-accounts state; a null list is passed on
            // to showAccountList.
            if (limits.getAccounts() != null && limits.getAccounts().isEmpty()) {
                this.runOnView(() -> this.showEmptyAccounts());
            } else {
                this.runOnView(() -> this.showAccountList(limits));
            }
        }
    @SuppressLint("CheckResult")
    public void fulfillRequest(String user, @Nullable String legalName, String senderMemo) {
        this.runOnView(() -> this.showSendLoading());
        this.emtService
                .declineReceiveEmt(user, legalName, senderMemo, PendingTransactionType.MONEY_REQUEST.toString(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(incomingTransferResponse -> this.onTransferSent(incomingTransferResponse),
                        throwable -> this.onTransferError(legalName, throwable));
    }

    @SuppressLint("CheckResult")
    public void loadRequestDetails(String user, String invoiceNumber) {
        // Subscribes first and queues the loading state afterwards; both results and errors come
        // back on the main thread.
        this.emtService
                .getEmtFulfillment(user, invoiceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recipientDetails -> this.onRequestDetails(user, invoiceNumber, recipientDetails),
                        throwable -> this.onRequestDetailsError(invoiceNumber, throwable));
        this.runOnView(() -> this.showDetailsLoading());
    }

    @SuppressLint("CheckResult")
    public void loadAccounts(String invoiceNumber) {
        this.runOnView(() -> this.showAccountsLoading());
        // observeOn and subscribeOn are in the reverse order from the other two calls. RxJava
        // applies subscribeOn wherever it appears, so the request still runs on io and results
        // still arrive on the main thread.
        this.emtService
                .createEmtSend(invoiceNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(limits -> this.handleAccounts(limits),
                        throwable -> this.onAccountsError(invoiceNumber, throwable));
    }
}
