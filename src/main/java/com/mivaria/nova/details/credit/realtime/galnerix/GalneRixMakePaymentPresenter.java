/*
 * Presenter for a make-payment screen that fills the view from two amounts and links a card
 * through CreditDetailsService. Every UI change is queued through execute from BasePresenter and
 * reaches the view through getAttachedView. linkCard checks connectivity first, runs the request
 * on an IO thread and handles the result on the main thread. On success it shows the account; on
 * failure it looks the error code up in the dictionary or shows a generic failure.
 */
package com.mivaria.nova.details.credit.realtime.galnerix;

import android.annotation.SuppressLint;

import app.analytics2.CreditAccountAnalytics;
import app.errors6.ErrorDictionary;
import app.format.CurrencyFormatter;
import app.network.ConnectivityChecker;
import app.payment.Amount;
import app.perf.PerformanceTraces;
import app.ui2.BasePresenter;

import galnerix.GalneRixMakePaymentView;

import com.mivaria.nova.details.credit.network.CreditDetailsResponseException;
import com.mivaria.nova.details.credit.network.CreditDetailsService;

import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;
import app.scheduler.MainThreadScheduler;
import timber.log.Timber;

public class GalneRixMakePaymentPresenter extends BasePresenter<GalneRixMakePaymentView> {
    private final CreditDetailsService service;
    /**
     * Used only to record error events in handleLinkError.
     */
    private final CreditAccountAnalytics view;
    /**
     * Formats amount values for the confirmation and scheduled rows.
     */
    private final CurrencyFormatter tracker;
    private final ErrorDictionary resourceHelper;
    /**
     * Gates linkCard: when isConnected returns false, no request is made.
     */
    private final ConnectivityChecker featureFlags;

    public GalneRixMakePaymentPresenter(CreditDetailsService service,
                                           CreditAccountAnalytics view,
                                           CurrencyFormatter tracker,
                                           ConnectivityChecker featureFlags,
                                           ErrorDictionary resourceHelper) {
        this.service = service;
        this.tracker = tracker;
        this.view = view;
        this.featureFlags = featureFlags;
        this.resourceHelper = resourceHelper;
    }

    void logScreenView() {
        PerformanceTraces.INSTANCE.startTransferBetweenAccountsLoad();
    }

    /**
     * Queues three view updates in a fixed order, and resetSecondCard always runs last. For
     * example, render(a, null) first runs hideFirstCard, then showSecondCard(a), then
     * resetSecondCard, whose bodies call hideLoading, showPaymentScheduled(a, ...) and
     * showLoading.
     */
    public void render(Amount firstCard, Amount secondCard) {
        // The second argument drives the confirmation row, the first the scheduled row
        if (secondCard != null) {
            execute(() -> showFirstCard(secondCard));
        } else {
            execute(this::hideFirstCard);
        }

        if (firstCard != null) {
            execute(() -> showSecondCard(firstCard));
        } else {
            execute(this::resetFirstCard);
        }

        execute(this::resetSecondCard);
    }

    @SuppressLint("CheckResult")
    public void linkCard(String rawCardNumber, Amount accountAmount) {
        if (this.featureFlags.isConnected()) {
            execute(this::showLoading);

            // The request runs on the IO scheduler and both callbacks arrive on the main thread,
            // whatever the order of the two operators.
            this.service.linkCardToMakePayment(rawCardNumber)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> onLinkSuccess(accountAmount, response),
                            this::handleLinkError);
        } else {
            execute(this::showUnavailable);
        }
    }

    private void showFirstCard(Amount firstCard) {
        // Passes the amount, its value formatted by the currency formatter, and its toString form.
        getAttachedView().showPaymentConfirmation(firstCard, tracker.formatDefault(firstCard.getValue()),firstCard.toString());
    }

    private void hideFirstCard() {
        getAttachedView().hideLoading();
    }

    private void showSecondCard(Amount secondCard) {
        getAttachedView().showPaymentScheduled(secondCard, tracker.formatDefault(secondCard.getValue()), secondCard.toString());
    }

    private void resetFirstCard() {
        getAttachedView().showPaymentSuccess();
    }

    private void resetSecondCard() {
        getAttachedView().showLoading();
    }

    private void showCardLinked(Amount amount) {
        getAttachedView().showAccount(amount);
    }

    private void hideLoadingAfterLink() {
        getAttachedView().navigateBack();
    }

    /**
     * Success navigates back first, then shows the account for the amount that was passed to
     * linkCard.
     */
    private void onLinkResponse(Response<Void> response, Amount accountAmount) {
        execute(this::hideLoadingAfterLink);
        execute(() -> showCardLinked(accountAmount));
    }

    private void showLoading() {
        getAttachedView().navigateToHome();
    }

    private void showUnavailable() {
        getAttachedView().showError();
    }

    private void showGenericError() {
        getAttachedView().showFailure(null);
    }

    /**
     * Looks the code up in the dictionary. On the link path the code is an HTTP status string such
     * as "404".
     */
    private void showErrorMessage(String errorMessage) {
        getAttachedView().showFailure(this.resourceHelper.getErrorEntry(errorMessage));
    }

    private void hideLoading() {
        getAttachedView().navigateBack();
    }

    /**
     * Logs the error and navigates back before reporting. A CreditDetailsResponseException gives
     * its code to both analytics and the dictionary lookup; any other error, such as a network
     * failure, gets generic tracking and showFailure(null).
     */
    private void handleLinkError(Throwable throwable) throws Exception {
        Timber.e(throwable);

        execute(this::hideLoading);

        if (throwable instanceof CreditDetailsResponseException) {
            final String errorMessage = ((CreditDetailsResponseException) throwable).getErrorMessage();
            this.view.trackErrorMessage(errorMessage);
            execute(() -> showErrorMessage(errorMessage));
        } else {
            this.view.trackGenericError();
            execute(this::showGenericError);
        }
    }

    private void onLinkSuccess(Amount accountAmount, Response response) throws Exception {
        onLinkResponse(response, accountAmount);
    }
}
