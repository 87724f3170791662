/*
 * Drives the alerts settings screen. loadSettings fetches the RenriRia profile and caches it in
 * the JsonCache. updateAlertState validates an email and, if no gate stops it, asks Firebase for a
 * push token, so that onPushTokenReceived can patch EMAIL and optionally PUSH delivery preferences
 * against the cached profile key. A successful patch can be followed by an ALERTS_SIGN_UP
 * intercept post. Repository calls run on the IO scheduler with callbacks observed on the
 * main-thread scheduler, view changes are posted through runOnUi, and most remaining public and
 * package methods forward a single analytics event.
 */
package com.mivaria.nova.renriria;

import android.annotation.SuppressLint;

import androidx.annotation.VisibleForTesting;

import app.renriria.RenriRiaAnalytics;
import app.renriria.ReviewView;
import auth.oauth.OAuthStateManager;
import app.ui2.BasePresenter;
import app.network.ConnectivityChecker;
import app.device.DeviceInfo;
import app.scheduler.AppSchedulers;
import app.storage.JsonCache;
import app.di.pricing.FormValidator;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryMethodStatus;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import app.log.Logger2;

import java.util.List;

import app.scheduler.MainThreadScheduler;

public class RenriRiaPresenter extends BasePresenter<ReviewView> {

    /**
     * Consulted for isSaved() in updateAlertState and asked to disableTrustedDevice in
     * refreshScreen.
     */
    private OAuthStateManager navigator;
    /**
     * Receives analytics events, including the service-unavailable error after a failed or false
     * patch and after a failed intercept post.
     */
    private RenriRiaAnalytics router;
    private RenriRiaRepository service;
    private ConnectivityChecker connectivity;
    private DeviceInfo session;
    /**
     * Email validator: checkEmailAddress returns a list of messages, and only an empty list lets
     * updateAlertState go past its first gate.
     */
    private FormValidator cache;
    /**
     * Holds the last fetched RenriRia; written by handleAlertsLoaded and read back by
     * onPushTokenReceived for the profile key.
     */
    private JsonCache eventBus;

    public RenriRiaPresenter(OAuthStateManager navigator,
                               RenriRiaAnalytics router,
                               RenriRiaRepository service,
                               ConnectivityChecker connectivity,
                               DeviceInfo session,
                               FormValidator cache,
                               JsonCache eventBus) {
        this.navigator = navigator;
        this.router = router;
        this.service = service;
        this.connectivity = connectivity;
        this.session = session;
        this.cache = cache;
        this.eventBus = eventBus;
    }


    /**
     * Success callback of fetchRenriRia. The profile is cached first so a later token callback can
     * find its profile key. A missing or empty suggested email then shows the empty state,
     * otherwise the email goes to view.showError, and in both cases a state reset is queued
     * afterwards.
     */
    private void handleAlertsLoaded(RenriRia it) {
        eventBus.saveDefault(RenriRia.class, it);
        RenriRia renriRia = it;
        RenriRia.RenriRiaData summary = renriRia.getData();
        if (summary == null || summary.getSuggestedEmail() == null || summary.getSuggestedEmail().isEmpty()) {
            runOnUi(() -> showAlertsRetry());
        } else {
            runOnUi(() -> showEmailAddress(summary));
        }
        runOnUi(() -> hideAlertsRetry());
    }

    /**
     * Offline, no token is requested and the view only gets showContent. Online, finishScreen is
     * shown before the asynchronous token request. The completion listener fires on failure as
     * well as success, so a failed request is logged by onPushTokenReceived and again by
     * handleTokenFailure, which also calls hideError.
     */
    @SuppressLint("CheckResult")
    private void registerPushToken(boolean includePush, String email, boolean sendSignUpIntercept) {
        RenriRiaPresenter presenter = this;
        if (connectivity.isConnected()) {
            runOnUi(() -> showLoadingAlerts());
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener((task) -> presenter.onPushTokenReceived(email, includePush, sendSignUpIntercept, task))
                    .addOnFailureListener((error) -> presenter.handleTokenFailure(error));
        } else {
            runOnUi(() -> showNoInternet());
        }
    }

    /**
     * Called only from handleSignUpResult after a true patch result; the request always carries
     * action ACCEPTED, code ALERTS_SIGN_UP and this device's id.
     */
    @SuppressLint("CheckResult")
    private void submitSignUp(String email) {
        RenriRiaPresenter presenter = this;
        AlertInterceptRequest alertInterceptRequest = new AlertInterceptRequest.AlertInterceptRequestBuilder()
                .withAction("ACCEPTED")
                .withCode("ALERTS_SIGN_UP")
                .withDeviceId(session.getDeviceId())
                .build();
        runOnUi(() -> showLoadingSignUp());
        // Both callbacks end by showing the email title and resetting the view; only the error
        // path also logs and tracks the service-unavailable event.
        service.postRenriRiaIntercept(alertInterceptRequest).observeOn(MainThreadScheduler.getScheduler()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe((success) -> presenter.handleSignUpSuccess(email, success), (error) -> presenter.handleSignUpError(email, error));
    }

    private void resetView() {
        view.resetState();
    }

    /**
     * Main-thread result of patchRenriRia; the Boolean is unboxed, so it must be non-null.
     * Example: true with sendSignUpIntercept true chains into submitSignUp, true with false shows
     * the email via showTitle, and false shows hideError and tracks the error. A state reset is
     * queued in every case.
     */
    private void handleSignUpResult(boolean sendSignUpIntercept, String email, Boolean signUpSuccess) throws Exception {
        RenriRiaPresenter presenter = this;
        if (signUpSuccess) {
            if (sendSignUpIntercept) {
                submitSignUp(email);
            } else {
                runOnUi(() -> showSignUpEmail(email));
            }
        } else {
            runOnUi(() -> showSignUpError());
            router.trackServiceUnavailablePopUpError();
        }
        runOnUi(() -> hideEmailRetry());
    }

    /**
     * Disables the trusted device before recording the refresh analytics event.
     */
    public void refreshScreen() {
        navigator.disableTrustedDevice();
        RenriRiaPresenter presenter = this;
        presenter.reloadAlerts();
    }

    public void onRefreshRequested() {
        RenriRiaPresenter presenter = this;
        runOnUi(() -> presenter.refreshAlerts());
    }

    /**
     * These package-private methods, and the two test-visible ones below, each forward exactly one
     * analytics event and touch no view state.
     */
    void loadAlerts() {
        router.trackGenericPopUpAppNotificationCancelClick();
    }

    void clearAlerts() {
        router.trackGenericPopUpAppNotificationOpenSettingsClick();
    }

    void resetAlerts() {
        router.trackOnboardingGetStartedSubscribeClick();
    }

    void dismissAlerts() {
        router.trackOrganicGetStartedSubscribeClick();
    }

    void reloadAlerts() {
        router.trackGenericPopUpSaveCardRememberMeClick();
    }

    @VisibleForTesting(otherwise = 4)
    public void showTestAlerts() {
        router.trackOnboardingGetStartedView();
    }

    @VisibleForTesting(otherwise = 4)
    public void hideTestAlerts() {
        router.trackOrganicGetStartedView();
    }

    @SuppressLint("CheckResult")
    public void loadSettings() {
        RenriRiaPresenter presenter = this;
        // Offline, no request is made and the view gets showContent. Online, finishScreen is shown
        // and the result goes to handleAlertsLoaded, or on error is logged and the view reset.
        if (connectivity.isConnected()) {
            runOnUi(() -> showProgress());
            // subscribeOn puts the fetch on the IO scheduler, and observeOn brings both callbacks
            // back to the main-thread scheduler.
            service.fetchRenriRia().observeOn(MainThreadScheduler.getScheduler()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe((it) -> presenter.handleAlertsLoaded(it), (error) -> presenter.handleAlertsError(error));
        } else {
            runOnUi(() -> showOfflineState());
        }
    }

    private void showProgress() {
        view.finishScreen();
    }

    private void handleAlertsError(Throwable error) throws Exception {
        RenriRiaPresenter presenter = this;
        Logger2.error(error);
        runOnUi(() -> presenter.resetView());
    }

    private void showOfflineState() {
        view.showContent();
    }

    private void showMessages(List messages) {
        view.showItems(messages);
    }

    private void showEnableAlerts() {
        view.hideProgress();
    }

    private void showAlertsDisabled() {
        view.showLoading();
    }

    private void showPushOn() {
        view.showRetry();
    }

    private void showPushOff() {
        view.refresh();
    }

    private void showEmailAddress(RenriRia.RenriRiaData summary) {
        view.showError(summary.getSuggestedEmail());
    }

    private void showAlertsRetry() {
        view.showEmpty();
    }

    private void hideAlertsRetry() {
        view.resetState();
    }

    private void hideEmailRetry() {
        view.resetState();
    }

    private void showSignUpFailed() {
        view.hideError();
    }

    private void hideSignUpFailed() {
        view.resetState();
    }

    /**
     * Error path of patchRenriRia: logs, queues hideError then resetState, and tracks the
     * service-unavailable event, the same view outcome as a false result.
     */
    private void handleSubscribeError(Throwable error) throws Exception {
        RenriRiaPresenter presenter = this;
        Logger2.error(error);
        runOnUi(() -> presenter.showSignUpFailed());
        runOnUi(() -> presenter.hideSignUpFailed());
        router.trackServiceUnavailablePopUpError();
    }

    /**
     * Completion handler for the token task. The EMAIL method and channel, built from the device
     * id and the given email, are always sent, so a failed token only stops the patch because the
     * whole else branch is skipped.
     */
    private void onPushTokenReceived(String email, boolean includePush, boolean sendSignUpIntercept, Task task) {
        RenriRiaPresenter presenter = this;
        if (!task.isSuccessful()) {
            Logger2.error(new Throwable("Couldn't retrieve firebase token"));
        } else {
            DeliveryMethodStatus emailDeliveryMethod = new DeliveryMethodStatus("EMAIL", "ENABLED");
            DeliveryChannel emailDeliveryChannel = new DeliveryChannel("EMAIL", "ENABLED", session.getDeviceId(), email,
                    DeliveryChannel.PushDevice.PushDeviceBuilder.create()
                            .setId(session.getDeviceId())
                            .setModel(session.getDeviceModel())
                            .setName(session.getDeviceName())
                            .build());
            // This email-only result is replaced wholesale, not extended, in the push branch.
            // Example: includePush false sends one method and one channel, true sends two of each.
            DeliveryPreferences deliveryPreferences = new DeliveryPreferences.DeliveryPreferencesBuilder()
                    .addDeliveryMethodStatus(emailDeliveryMethod)
                    .addDeliveryChannel(emailDeliveryChannel)
                    .build();

            // The push channel is only registered when requested, using the received token
            if (includePush) {
                DeliveryMethodStatus pushDeliveryMethod = new DeliveryMethodStatus("PUSH", "ENABLED");
                DeliveryChannel pushDeliveryChannel = new DeliveryChannel("PUSH", "ENABLED", session.getDeviceId(), (String) task.getResult(),
                        DeliveryChannel.PushDevice.PushDeviceBuilder.create()
                                .setId(session.getDeviceId())
                                .setModel(session.getDeviceModel())
                                .setName(session.getDeviceName())
                                .build());

                deliveryPreferences = new DeliveryPreferences.DeliveryPreferencesBuilder()
                        .addDeliveryMethodStatus(emailDeliveryMethod)
                        .addDeliveryMethodStatus(pushDeliveryMethod)
                        .addDeliveryChannel(emailDeliveryChannel)
                        .addDeliveryChannel(pushDeliveryChannel)
                        .build();
            }
            // The profile key comes from the RenriRia cached by handleAlertsLoaded; if nothing was
            // cached or it has no data, the patch is sent with a null id.
            RenriRia renriRia = eventBus.loadDefault(RenriRia.class);
            String renriRiaId = (renriRia == null || renriRia.getData() == null) ? null : renriRia.getData().getProfileKey();
            service.patchRenriRia(renriRiaId, deliveryPreferences).observeOn(MainThreadScheduler.getScheduler()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe((success) -> presenter.handleSignUpResult(sendSignUpIntercept, email, success), (error) -> presenter.handleSubscribeError(error));
        }
    }

    private void showTokenError() {
        view.hideError();
    }

    /**
     * Failure listener on the token task; it runs alongside onPushTokenReceived, which also
     * receives the failed task.
     */
    private void handleTokenFailure(Exception error) {
        RenriRiaPresenter presenter = this;
        Logger2.error(error);
        runOnUi(() -> presenter.showTokenError());
    }

    private void showNoInternet() {
        view.showContent();
    }

    private void showLoadingAlerts() {
        view.finishScreen();
    }

    private void showSignUpEmail(String email) {
        view.showTitle(email);
    }

    private void showSignUpError() {
        view.hideError();
    }

    private void showLoadingSignUp() {
        view.finishScreen();
    }

    private void showAlertEmail(String email) {
        view.showTitle(email);
    }

    private void hideLoadingSignUp() {
        view.resetState();
    }

    /**
     * The Boolean from the intercept post is not inspected; any successful emission shows the
     * email title and resets the view.
     */
    private void handleSignUpSuccess(String email, Boolean it) throws Exception {
        RenriRiaPresenter presenter = this;
        runOnUi(() -> presenter.showAlertEmail(email));
        runOnUi(() -> presenter.hideLoadingSignUp());
    }

    private void showSignUpEmailAgain(String email) {
        view.showTitle(email);
    }

    private void hideSignUpEmailAgain() {
        view.resetState();
    }

    /**
     * Shows the same email title as the success path, then also logs and records the
     * service-unavailable event.
     */
    private void handleSignUpError(String email, Throwable error) throws Exception {
        RenriRiaPresenter presenter = this;
        Logger2.error(error);
        runOnUi(() -> presenter.showSignUpEmailAgain(email));
        runOnUi(() -> presenter.hideSignUpEmailAgain());
        router.trackServiceUnavailablePopUpError();
    }

    private void refreshAlerts() {
        view.clearInput();
    }

    /**
     * Gate order matters: validation messages win first, then two checks of navigator.isSaved()
     * combined with showError, and a token is requested only when none applies. showError is
     * passed on as includePush and doneMyLater as sendSignUpIntercept. Example: valid email,
     * isSaved true, doneNothing true and showError true skips both gates and registers with
     * includePush true.
     */
    public void updateAlertState(boolean doneNothing, String email, boolean showError, boolean doneMyLater) {
        RenriRiaPresenter presenter = this;
        List messages = cache.checkEmailAddress(email);
        if (!messages.isEmpty()) {
            runOnUi(() -> presenter.showMessages(messages));
        } else if (!navigator.isSaved() && showError) {
            runOnUi(() -> presenter.showEnableAlerts());
        } else if (navigator.isSaved() && !doneNothing && showError) {
            runOnUi(() -> presenter.showAlertsDisabled());
        } else {
            registerPushToken(showError, email, doneMyLater);
        }
    }

    /**
     * true maps to view.showRetry and false to view.refresh.
     */
    public void setPushEnabled(boolean enabled) {
        RenriRiaPresenter presenter = this;
        if (enabled) {
            runOnUi(() -> presenter.showPushOn());
        } else {
            runOnUi(() -> presenter.showPushOff());
        }
    }
}
