/*
 * Deletes a payee and reports the outcome to the ManagePayeeNavigator view. deletePayee shows the
 * loading dialog through hideLoading and records the confirm event with the feature flag value. It
 * then runs the request on the io scheduler and handles the result on the main thread. Any emitted
 * response counts as success: the loading dialog is dismissed, then the success message shows the
 * display name. An error goes to the error handler, then the loading dialog is dismissed.
 */
package com.mivaria.nova.bills.managepayee;

import app.log.Logger2;
import app.scheduler.AppSchedulers;
import app.scheduler.MainThreadScheduler;

import app.ui2.ViewPresenter;
import app.config3.FeatureFlags;
import app.bills.errors.BillsErrorHandler;
import app.payee2.ManagePayeeNavigator;
import app.payee2.PayeeAnalytics;

import com.mivaria.nova.bills.network.BillsService;
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee;
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException;

import retrofit2.Response;

public final class PayeeDetailsPresenter extends ViewPresenter<ManagePayeeNavigator> {

    private final BillsService billsService;
    private final PayeeAnalytics analytics;
    /**
     * Package-private so the fragment can observe its modal-error and close-event LiveData.
     */
    final BillsErrorHandler errorHandler;
    private final FeatureFlags featureFlags;

    public PayeeDetailsPresenter(
            BillsService billsService,
            PayeeAnalytics payeeAnalytics,
            BillsErrorHandler billsErrorHandler,
            FeatureFlags featureFlags
    ) {
        this.billsService = billsService;
        this.analytics = payeeAnalytics;
        this.errorHandler = billsErrorHandler;
        this.featureFlags = featureFlags;
    }

    private void handleDeleteError(Throwable throwable) {
        if (throwable instanceof NovaErrorFromDictionaryException) {
            errorHandler.handle((NovaErrorFromDictionaryException) throwable);
        } else {
            // Any other throwable is wrapped in a dictionary exception with a null argument, so
            // the handler always receives that type.
            errorHandler.handle(new NovaErrorFromDictionaryException(null));
        }
        executeOnView(this::navigateBackAfterError);
    }

    private void onDeleteSuccess(Payee payee) {
        // The loading dialog is dismissed before the success message, because the message step
        // navigates up.
        executeOnView(this::navigateBackAfterDelete);
        executeOnView(() -> showSuccessMessage(payee));
    }

    private void onDeleteStarted() {
        view.hideLoading();
    }

    /**
     * The response's contents are not inspected. Declaring throws Exception lets this be called
     * from the subscribe lambda.
     */
    private void onDeleteResponse(Payee payee, Response response) throws Exception {
        onDeleteSuccess(payee);
    }

    private void navigateBackAfterError() {
        view.navigateBack();
    }

    private void navigateBackAfterDelete() {
        view.navigateBack();
    }

    private void showSuccessMessage(Payee payee) {
        view.showErrorMessage(payee.getDisplayName());
    }

    public void deletePayee(Payee payee) {
        executeOnView(this::onDeleteStarted);
        // The current delete-confirm flag value is sent along with the confirm event.
        analytics.trackDeleteConfirm(featureFlags.getDeleteConfirmFlag());
        billsService.deletePayee(payee.getKey())
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe((response) -> onDeleteResponse(payee, response), this::handleDeleteError);
    }

    public void trackDeleteRequested() {
        analytics.trackDeletePayee();
    }

    public void trackDeleteCancelled() {
        analytics.trackDeleteCancel();
    }

    public void trackDetailsShown() {
        analytics.trackPayeeDetails();
    }
}
