/*
 * Configures the provider warning screen and logs which wallet the user returns to.
 * showProviderWarning sets the button text and title. Depending on a feature flag, it then shows
 * or hides a warning message built from a provider message plus a shared accented time-period
 * string. logSelectedProvider records the choice and closes the warning. Every view update goes
 * through withView.
 */
package com.mivaria.nova.wallet;

import com.mivaria.banking.R;
import com.mivaria.nova.wallet.network.WalletApi;

import app.config3.FeatureFlags;

import app.ui2.BasePresenter;

import app.wallet.WalletAnalytics;

public class WalletWarningPresenter extends BasePresenter<WalletWarningView> {
    private final WalletAnalytics analytics;
    /**
     * Only isWarningMessageEnabled is read from this field, once per showProviderWarning call, so
     * a flag change takes effect on the next call.
     */
    private final FeatureFlags resourceProvider;

    public WalletWarningPresenter(WalletAnalytics analytics, FeatureFlags resourceProvider) {
        this.analytics = analytics;
        this.resourceProvider = resourceProvider;
    }

    private void closeWarning() {
        view.closeWarning();
    }

    private void setSamsungButton() {
        view.setButtonText(R.string.wallet_return_samsung_button);
    }

    private void setSamsungTitle() {
        view.setTitle(R.string.wallet_continue_to_samsung_wallet_text);
    }

    private void showSamsungWarning() {
        view.showWarningMessage(R.string.wallet_warning_message_samsung, R.string.wallet_warning_message_time_period_accented);
    }

    private void hideSamsungWarning() {
        view.hideWarningMessage();
    }

    private void setGoogleButton() {
        view.setButtonText(R.string.wallet_return_google_button);
    }

    private void setGoogleTitle() {
        view.setTitle(R.string.wallet_continue_to_google_wallet_text);
    }

    private void showGoogleWarning() {
        view.showWarningMessage(R.string.wallet_warning_message_google, R.string.wallet_warning_message_time_period_accented);
    }

    private void hideGoogleWarning() {
        view.hideWarningMessage();
    }

    public void logSelectedProvider(WalletApi.WalletProvider walletProvider) {
        // Null and google providers are both logged as google pay.
        if (WalletApi.WalletProvider.samsung.equals(walletProvider)) {
            analytics.trackReturnToWalletPin("samsung pay");
        } else {
            analytics.trackReturnToWalletPin("google pay");
        }
        withView(this::closeWarning);
    }

    public void showProviderWarning(WalletApi.WalletProvider walletProvider) {
        // Samsung gets the Samsung strings; every other value, null included, gets the Google
        // ones. Both hide branches end in the same hideWarningMessage call.
        if (WalletApi.WalletProvider.samsung.equals(walletProvider)) {
            withView(this::setSamsungButton);
            withView(this::setSamsungTitle);

            if (resourceProvider.isWarningMessageEnabled()) {
                withView(this::showSamsungWarning);
            } else {
                withView(this::hideSamsungWarning);
            }

        } else {
            withView(this::setGoogleButton);
            withView(this::setGoogleTitle);

            if (resourceProvider.isWarningMessageEnabled()) {
                withView(this::showGoogleWarning);
            } else {
                withView(this::hideGoogleWarning);
            }
        }
    }
}
