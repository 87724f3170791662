/*
 * Loads the payee list from BillsService and turns the outcome into PayeeListView calls and
 * analytics events. loadPayees checks connectivity first. When offline, it only asks the view for
 * the offline state. When connected, it shows the spinner and subscribes, running the request on
 * the io scheduler and delivering the result on the main thread. On success it hides the spinner,
 * shows the root, then either the list or the no-payee state. A failure is routed by exception
 * type, then the spinner is hidden and the error is logged. Every view call goes through
 * executeOnView.
 */
package com.mivaria.nova.bills.managepayee;

import app.log.Logger2;
import app.scheduler.AppSchedulers;
import app.scheduler.MainThreadScheduler;

import android.annotation.SuppressLint;

import app.ui2.ViewPresenter;
import app.bills.errors.BillsErrorHandler;
import app.network.ConnectivityChecker;
import app.payee2.PayeeAnalytics;
import app.payee2.PayeeListView;

import com.mivaria.nova.bills.network.BillsService;
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.PayeeListResponse;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import java.util.List;

public class ManagePayeesPresenter extends ViewPresenter<PayeeListView> {

    private final BillsService billsService;
    /**
     * Package-private so the fragment can observe its modal-error and close-event LiveData.
     */
    final BillsErrorHandler errorHandler;
    private final PayeeAnalytics analytics;
    private final ConnectivityChecker connectivityChecker;

    public ManagePayeesPresenter(BillsService billsService, ConnectivityChecker connectivityChecker, PayeeAnalytics analytics, BillsErrorHandler errorHandler) {
        this.billsService = billsService;
        this.connectivityChecker = connectivityChecker;
        this.analytics = analytics;
        this.errorHandler = errorHandler;
    }

    private void hideEmptyState() {
        view.hideEmptyView();
    }

    private void hideLoading() {
        view.hideProgress();
    }

    /**
     * Only one of the three branches runs. A dictionary error goes to the error handler, which the
     * fragment observes, and its code is sent to analytics. The spinner is hidden after whichever
     * branch ran.
     */
    private void handleLoadError(Throwable throwable) {
        if (throwable instanceof GenericServiceUnavailableException) {
            executeOnView(this::showServiceUnavailable);
        } else if (throwable instanceof NovaErrorFromDictionaryException) {
            errorHandler.handle((NovaErrorFromDictionaryException) throwable);
            analytics.trackErrorCode(((NovaErrorFromDictionaryException) throwable).getCode());
        } else {
            executeOnView(this::showContentError);
        }
        executeOnView(this::showEmptyStateAfterError);
        Logger2.e(throwable);
    }

    private void handleLoadSuccess(PayeeListResponse response) {
        // Order matters: spinner off, root and add button on, then exactly one of the list or the
        // no-payee layout.
        executeOnView(this::showEmptyState);
        executeOnView(this::showRetryState);
        List<Payee> payees = response.getPayees();
        // For example, a null list or an empty list both go to showErrorState; a list of two
        // payees goes to showPayeeList.
        if (payees != null && !payees.isEmpty()) {
            executeOnView(() -> showPayeeList(payees));
        } else {
            executeOnView(this::showErrorState);
        }
        analytics.trackManagePayees();
    }

    private void showServiceUnavailable() {
        view.showProgress();
    }

    private void showContentError() {
        view.showContent();
    }

    private void showEmptyStateAfterError() {
        view.showEmptyView();
    }

    private void showEmptyState() {
        view.showEmptyView();
    }

    private void showRetryState() {
        view.showRetry();
    }

    private void showPayeeList(List<Payee> payees) {
        view.showPayees(payees);
    }

    private void showErrorState() {
        view.showError();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    void loadPayees() {
        if (connectivityChecker.isConnected()) {
            executeOnView(this::hideEmptyState);
            billsService.getPayees()
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(AppSchedulers.io())
                    .subscribe(this::handleLoadSuccess, this::handleLoadError);
        } else {
            // When offline, no request is made; the view only switches to its offline component.
            executeOnView(this::hideLoading);
        }
    }

    /**
     * Public hooks that the fragments use to record analytics; they do not touch the view.
     */
    public void onLoadErrorCallUs() {
        analytics.trackNotFoundCallUs();
    }

    public void onLoadErrorCancel() {
        analytics.trackNotFoundCancel();
    }

    public void onAddPayeeOpened() {
        analytics.trackAddPayeeView();
    }
}
