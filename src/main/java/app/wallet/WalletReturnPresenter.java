/*
 * Sets up the screen shown on return to the wallet and handles its return button. showReturnScreen
 * shows the card summary, picks the Samsung label only for the samsung provider and the Google
 * label otherwise, and tracks a "hold" PIN event. onReturnClicked tracks the chosen wallet and
 * then shows the activation-failed state.
 */
package app.wallet;

import app.ui2.BasePresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.wallet.network.WalletApi;

public class WalletReturnPresenter extends BasePresenter<WalletReturnView> {

    private final WalletAnalytics analytics;

   public WalletReturnPresenter(WalletAnalytics analytics) {
       this.analytics = analytics;
   }

    private void showLoading() {
         view.showCardSummary();
    }

    private void setSamsungReturnButton() {
         view.setReturnButtonText(R.string.wallet_return_samsung_button);
    }

    private void setGoogleReturnButton() {
         view.setReturnButtonText(R.string.wallet_return_google_button);
    }

    private void hideLoading() {
         view.showActivationFailed();
    }

    public void showReturnScreen(final WalletApi.WalletProvider provider) {

        runOnView(this::showLoading);

        if (WalletApi.WalletProvider.samsung.equals(provider)){
            runOnView(this::setSamsungReturnButton);
        }else {
            runOnView(this::setGoogleReturnButton);
        }

        analytics.trackVerifyCardPin("hold");

    }

    /**
     * Any provider other than samsung, including null, is tracked as "google pay". Tracking
     * happens before the view is updated.
     */
    public void onReturnClicked(final WalletApi.WalletProvider provider) {
       if(WalletApi.WalletProvider.samsung.equals(provider)){
           analytics.trackReturnToWalletPin("samsung pay");
       }else {
           analytics.trackReturnToWalletPin("google pay");
       }

        runOnView(this::hideLoading);
    }
}
