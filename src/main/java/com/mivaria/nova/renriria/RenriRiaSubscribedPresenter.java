/*
 * Presenter whose own methods each forward one analytics event to RenriRiaAnalytics, passing the
 * new toggle state where there is one. The remaining dependencies go straight to
 * RememberMeDeletionPresenter and are not used here.
 */
package com.mivaria.nova.renriria;

import androidx.annotation.VisibleForTesting;

import app.device.DeviceInfo;
import app.factory.aggregate.RememberMeDeletionPresenter;
import app.ui2.ErrorDialogView;
import app.renriria.RenriRiaAnalytics;
import app.preferences.PreferenceStore;
import auth.oauth.OAuthStateManager;
import login.profile.password.PasswordUpdateRepository;

public class RenriRiaSubscribedPresenter extends RememberMeDeletionPresenter<ErrorDialogView> {

    /**
     * Set once in the constructor and used only to record events.
     */
    private RenriRiaAnalytics service;

    public RenriRiaSubscribedPresenter(RenriRiaAnalytics service,
             DeviceInfo deviceInfo,
             OAuthStateManager authStateManager,
             PasswordUpdateRepository passwordUpdateRepository,
             PreferenceStore preferenceStore
    ) {
        super(deviceInfo, authStateManager, passwordUpdateRepository, preferenceStore);
        this.service = service;
    }

    /**
     * Public for tests; outside tests it is meant to be protected.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void setPrimaryAlert(boolean enabled) {
        // Records a toggle on the organic subscribed screen with its new state.
        service.trackOrganicSubscribedRenriRiaToggle(enabled);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void setSecondaryAlert(boolean enabled) {
        // Same toggle event for the onboarding flow.
        service.trackOnboardingSubscribedRenriRiaToggle(enabled);
    }

    public void refreshAlerts() {
        service.trackOnboardingSubscribedGoHome();
    }

    void clearAlerts() {
        service.trackOrganicSubscribedReturnToSettings();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void loadAlerts() {
        service.trackOrganicSubscribedEmailManageClick();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void saveAlerts() {
        service.trackOrganicSubscribedEmailReturnClick();
    }

    void restoreAlerts() {
        service.trackOrganicSubscribedManageNotificationsClick();
    }

    public void updateAlerts() {
        service.trackOnboardingSubscribedManageNotificationsClick();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public void setAlertsEnabled(boolean enabled) {
        service.trackOrganicSubscribedEmailToggle(enabled);
    }
}
