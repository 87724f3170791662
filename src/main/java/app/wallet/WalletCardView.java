/*
 * Screens and messages that WalletCardPresenter drives after activation or when it shows a card's
 * status.
 */
package app.wallet;

import app.ui2.BaseView;

import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.PaymentToken;

public interface WalletCardView extends BaseView {

    void navigateToCardList();

    /**
     * The third argument receives the token's activation code from the presenter.
     */
    void navigateToCardDetails(final PaymentToken paymentToken, final ActivationResult.ActivationStatus activationStatus, final String deviceDetails);

    void navigateToActiveCard();

    void showError(final String title, final String detail);

    void showMessage(final String message);

    void navigateToOverview();

    void hideLoading();

    void navigatePendingCard();
}
