/*
 * Handles the push sign-up flow. setPushPreference either updates the view or, when
 * navigator.isSaved() and push is wanted, requests a Firebase token so that onTokenReceived can
 * patch PUSH delivery preferences against the profile key of the RenriRia held in the JsonCache.
 * submitPreference separately posts an intercept with the caller's code and action, and on a true
 * result applyPushPreference picks the view outcome from those same values. Repository calls run
 * on the IO scheduler with main-thread callbacks, and view changes go through runOnUi.
 */
package com.mivaria.nova.renriria;

import android.annotation.SuppressLint;

import app.renriria.RenriRiaAnalytics;
import app.renriria.SettingsView;
import auth.oauth.OAuthStateManager;
import app.ui2.BasePresenter;
import app.network.ConnectivityChecker;
import app.device.DeviceInfo;
import app.scheduler.AppSchedulers;
import app.storage.JsonCache;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivaria.nova.domain.renriria.model.AlertInterceptRequest;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryMethodStatus;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import app.log.Logger2;

import app.scheduler.MainThreadScheduler;

public class RenriRiaSignUpPresenter extends BasePresenter<SettingsView> {

    private RenriRiaAnalytics router;
    private OAuthStateManager navigator;
    private RenriRiaRepository service;
    private DeviceInfo session;
    private ConnectivityChecker connectivity;
    /**
     * Only read here: supplies the cached RenriRia whose profile key and existing PUSH channel
     * feed onTokenReceived.
     */
    private JsonCache eventBus;

    public RenriRiaSignUpPresenter(RenriRiaAnalytics router,
                                     OAuthStateManager navigator,
                                     RenriRiaRepository service,
                                     DeviceInfo session,
                                     ConnectivityChecker connectivity,
                                     JsonCache eventBus) {
        this.router = router;
        this.navigator = navigator;
        this.service = service;
        this.session = session;
        this.connectivity = connectivity;
        this.eventBus = eventBus;
    }

    private void showAlertsLoading() {
        view.hideProgress();
    }


    private void showAlertsOff() {
        view.showLoading();
    }

    private void showSubscribeFailed() {
        view.showDialog();
    }

    private void showNewDeviceAccepted() {
        view.showWarning();
    }

    private void showAccepted() {
        view.showSuccess();
    }

    private void showSignUpProgress() {
        view.finishScreen();
    }

    private void showAcceptedPush() {
        view.showCancel();
    }

    private void showDeclinedPush() {
        view.hideError();
    }

    private void hideSignUpProgress() {
        view.resetState();
    }

    /**
     * Main-thread result of the push patch; the Boolean is unboxed, so it must be non-null. true
     * calls showCancel, false calls hideError and tracks the service-unavailable event, and a
     * state reset follows either way.
     */
    private void handlePreferenceResult(Boolean success) throws Exception {
        if (success) {
            runOnUi(() -> showAcceptedPush());
        } else {
            runOnUi(() -> showDeclinedPush());
            router.trackServiceUnavailablePopUpError();
        }
        runOnUi(() -> hideSignUpProgress());

    }

    private void hideErrorView() {
        view.hideError();
    }

    private void hideRetry() {
        view.resetState();
    }

    /**
     * Error path of the push patch; its view outcome matches a false result, with logging added.
     */
    private void handlePreferenceError(Throwable error) throws Exception {
        Logger2.error(error);
        runOnUi(() -> hideErrorView());
        runOnUi(() -> hideRetry());
        router.trackServiceUnavailablePopUpError();
    }

    /**
     * Completion handler for the token task, which fires on failure too; a failed task is only
     * logged here, while handleTokenError updates the view.
     */
    private void onTokenReceived(Task task) {
        String token;
        if (!task.isSuccessful()) {
            Logger2.error(new Throwable("Couldn't retrieve firebase token"));
        } else {
            DeliveryMethodStatus pushDeliveryMethod = new DeliveryMethodStatus("PUSH", "ENABLED");
            // Default third DeliveryChannel argument, replaced below by a stored PUSH destination
            // when the cached profile has one. Example: with no cached profile the device id stays
            // and infoId remains null.
            token = session.getDeviceId();
            RenriRia renriRia = eventBus.loadDefault(RenriRia.class);
            String infoId = null;
            if (!(renriRia == null || renriRia.getData() == null)) {
                infoId = renriRia.getData().getProfileKey();

                // An already registered push channel takes precedence over the session's device id
                for (DeliveryChannel deliveryChannel : renriRia.getData().getDeliveryChannels()) {
                    // getDeliveryChannels() and each getDeliveryType() must be non-null here. Only the first PUSH
                    // channel counts.
                    if (deliveryChannel.getDeliveryType().equals("PUSH")) {
                        token = deliveryChannel.getDestination();
                        break;
                    }
                }

            }
            // Only PUSH is sent here: one method status and one channel whose fourth argument is
            // the fresh Firebase token, whatever the third argument became.
            DeliveryPreferences deliveryPreferences = new DeliveryPreferences.DeliveryPreferencesBuilder()
                    .addDeliveryMethodStatus(pushDeliveryMethod)
                    .addDeliveryChannel(new DeliveryChannel("PUSH", "ENABLED", token, (String) task.getResult(),
                            DeliveryChannel.PushDevice.PushDeviceBuilder.create()
                                    .setId(session.getDeviceId())
                                    .setModel(session.getDeviceModel())
                                    .setName(session.getDeviceName())
                                    .build()))
                    .build();
            service.patchRenriRia(infoId, deliveryPreferences).observeOn(MainThreadScheduler.getScheduler()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe((success) -> handlePreferenceResult(success), (error) -> handlePreferenceError(error));
        }
    }

    private void showTokenProgress() {
        view.hideError();
    }

    private void handleTokenError(Exception error) {
        Logger2.error(error);
        runOnUi(() -> showTokenProgress());
    }

    private void showSignUpError() {
        view.showContent();
    }

    private void showLoadingState() {
        view.finishScreen();
    }

    private void showDeclined() {
        view.hideError();
    }

    private void hideDeclined() {
        view.resetState();
    }

    /**
     * Main-thread result of the intercept post. On true, the code and action captured by
     * submitPreference decide the message; on false, hideError is shown and the error tracked. A
     * state reset is queued in both cases.
     */
    private void handleSignUpResult(String code, String action, Boolean toProgress) throws Exception {
        if (toProgress) {
            applyPushPreference(code, action);
        } else {
            runOnUi(() -> showDeclined());
            router.trackServiceUnavailablePopUpError();
        }
        runOnUi(() -> hideDeclined());

    }

    private void showRetry() {
        view.hideError();
    }

    private void hideRetryMessage() {
        view.resetState();
    }

    /**
     * Same view outcome as a false result, with logging added.
     */
    private void handleSignUpError(Throwable error) throws Exception {
        Logger2.error(error);
        runOnUi(() -> showRetry());
        runOnUi(() -> hideRetryMessage());
        router.trackServiceUnavailablePopUpError();
    }

    private void showNoConnection() {
        view.showContent();
    }

    /**
     * Exactly one branch runs when isSaved() returns the same value on each call: not saved shows
     * hideProgress whatever enable is, saved and disabled shows showLoading, and saved and enabled
     * starts the token request.
     */
    public void setPushPreference(boolean enable) {
        if (!navigator.isSaved()) {
            runOnUi(() -> showAlertsLoading());
        } else if (navigator.isSaved() && !enable) {
            runOnUi(() -> showAlertsOff());
        } else if (navigator.isSaved() && enable) {
            requestToken();
        }
    }

    /**
     * Constant-first equals sends a null code or action to the last branch. Example: ACCEPTED with
     * ALERTS_NEW_DEVICE shows showWarning, ACCEPTED with any other code shows showSuccess, and
     * both track the toast event; any other action shows showDialog without analytics.
     */
    private void applyPushPreference(String code, String action) {
        if ("ACCEPTED".equals(action) && "ALERTS_NEW_DEVICE".equals(code)) {
            runOnUi(() -> showNewDeviceAccepted());
            router.trackOnboardingToastDisplayed();
        } else if ("ACCEPTED".equals(action)) {
            runOnUi(() -> showAccepted());
            router.trackOnboardingToastDisplayed();
        } else {
            runOnUi(() -> showSubscribeFailed());
        }
    }

    @SuppressLint("CheckResult")
    private void requestToken() {
        // Offline shows showContent and skips the token request; online shows finishScreen first.
        if (connectivity.isConnected()) {
            runOnUi(() -> showSignUpProgress());
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener((task) -> onTokenReceived(task)).addOnFailureListener((error) -> handleTokenError(error));
        } else {
            runOnUi(() -> showSignUpError());
        }
    }

    @SuppressLint("CheckResult")
    public void submitPreference(String code, String action) {
        // The request is built before the connectivity check, so the device id is read even when
        // offline.
        AlertInterceptRequest alertInterceptRequest = new AlertInterceptRequest.AlertInterceptRequestBuilder()
                .withAction(action)
                .withCode(code)
                .withDeviceId(session.getDeviceId())
                .build();
        if (connectivity.isConnected()) {
            runOnUi(() -> showLoadingState());
            // code and action are captured in the callback so the result handler can route on the
            // values that were sent.
            service.postRenriRiaIntercept(alertInterceptRequest).observeOn(MainThreadScheduler.getScheduler()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe((success) -> handleSignUpResult(code, action, success), (error) -> handleSignUpError(error));
        } else {
            runOnUi(() -> showNoConnection());
        }
    }

    /**
     * Disables the trusted device, then records the refresh analytics event.
     */
    public void loadSignUp() {
        navigator.disableTrustedDevice();
        refreshSignUp();
    }

    /**
     * This and each following method forward exactly one analytics event and change no view state.
     */
    public void acceptAlerts() {
        router.trackOrganicLatestNotificationsCloseClick();
    }

    void showAcceptedState() {
        router.trackOrganicEnableAppNotificationsView();
    }

    void showDeclinedState() {
        router.trackOrganicEnableAppNotificationsClick();
    }

    void showPendingState() {
        router.trackOrganicEnableAppNotificationsCloseClick();
    }

    public void dismissSignUp() {
        router.trackGenericPopUpAppNotificationCancelClick();
    }

    void showRetryState() {
        router.trackOnboardingEnableRenriRiaEnableNotificationsClick();
    }

    public void showProgress() {
        router.trackGenericPopUpAppNotificationOpenSettingsClick();
    }

    void hideProgressState() {
        router.trackOnboardingEnableRenriRiaRemindLaterClick();
    }

    public void retrySignUp() {
        router.trackOnboardingLatestNotificationsGetStartedClick();
    }

    public void cancelSignUp() {
        router.trackOrganicLatestNotificationsGetStartedClick();
    }

    public void refreshSignUp() {
        router.trackGenericPopUpSaveCardRememberMeClick();
    }

    public void loadAlerts() {
        router.trackOnboardingLatestRemindMeLaterClick();
    }

    void onPause() {
        router.trackOnboardingEnableRenriRiaView();
    }

    void refreshPreferences() {
        router.trackOnboardingLatestNotificationsView();
    }

    public void onAlertsEnabled() {
        router.trackOrganicLatestNotificationsView();
    }

    public void onAlertsDisabled() {
        router.trackOnboardingSwitchToAppNotificationsView();
    }

    void loadPreferences() {
        router.trackOnboardingSwitchNotificationsClick();
    }

    void saveDefaults() {
        router.trackOnboardingRemindMeLaterClick();
    }

    public void toggleAlerts() {
        router.trackOrganicSwitchToAppNotificationsView();
    }

    void clearPreferences() {
        router.trackOrganicSwitchNotificationsClick();
    }

    void resetPreferences() {
        router.trackOrganicSwitchCloseClick();
    }
}
