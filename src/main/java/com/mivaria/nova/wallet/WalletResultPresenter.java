/*
 * Turns the outcome of adding a card to a wallet into view updates and analytics events. On
 * success it shows the success screen and then a provider-specific message. On failure it logs a
 * return-to-wallet event and closes the view. Every view call goes through withView from the base
 * presenter.
 */
package com.mivaria.nova.wallet;

import com.mivaria.banking.R;
import com.mivaria.nova.wallet.network.WalletApi;

import app.ui2.BasePresenter;

import app.wallet.WalletAnalytics;

public class WalletResultPresenter extends BasePresenter<WalletResultView> {
    private WalletAnalytics analytics;

    public WalletResultPresenter(WalletAnalytics analytics) {
        this.analytics = analytics;
    }

    private void finishAdding() {
        view.showSuccessScreen();
    }

    private void showSamsungSuccess() {
        view.showMessage(R.string.wallet_return_samsung_button);
    }

    private void showGoogleSuccess() {
        view.showMessage(R.string.wallet_return_google_button);
    }

    private void finishFlow() {
        view.finishView();
    }

    /**
     * Any provider other than samsung, null included, gets the Google message, because equals is
     * called on the samsung constant.
     */
    public void onCardAdded(WalletApi.WalletProvider walletProvider) {
        withView(this::finishAdding);

        if (WalletApi.WalletProvider.samsung.equals(walletProvider)) {
            withView(this::showSamsungSuccess);
        } else {
            withView(this::showGoogleSuccess);
        }

        analytics.trackVerifyCardNoPin("not added");
    }

    public void onCardAddFailed(WalletApi.WalletProvider walletProvider) {
        if (WalletApi.WalletProvider.samsung.equals(walletProvider)) {
            analytics.trackReturnToWallet("samsung pay");
        } else {
            analytics.trackReturnToWallet("google pay");
        }

        withView(this::finishFlow);
    }
}
