/*
 * Activates a provisioned card in the chosen wallet and directs a WalletCardView according to the
 * outcome. addCardToWallet records which wallet the user returns to, hides loading, and runs
 * activateCard on the io scheduler with results delivered on the main thread. An ACTIVATED or
 * ACTIVATING first result opens card details. Any other result, and any error, sends the view to
 * the overview and then to the card list. showCardStatus separately shows an ACTIVE or PENDING
 * screen along with a title, a detail and a message.
 */
package app.wallet;

import android.annotation.SuppressLint;

import app.ui2.BasePresenter;

import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResponse;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.PossibleTransition;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.network.WalletRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.scheduler.AppSchedulers;
import timber.log.Timber;

public class WalletCardPresenter extends BasePresenter<WalletCardView> {

    private final WalletRepository walletApi;
    private WalletAnalytics analytics;

    public WalletCardPresenter(final WalletRepository walletApi, WalletAnalytics analytics) {
        this.walletApi = walletApi;
        this.analytics = analytics;
    }

    private void navigateToOverview() {
        view.navigateToOverview();
    }

    private void navigateToCardList() {
        view.navigateToCardList();
    }

    /**
     * A null title is shown as "---" and a null detail as an empty string.
     */
    private void showError(final String title, final String detail) {

        view.showError(title == null ? "---" : title, detail == null ? "" : detail);
    }

    private void showMessage(final String message) {

        view.showMessage(message);
    }

    private void hideLoading() {

        view.hideLoading();
    }

    /**
     * Logs the throwable and reports BaseEmtException messages to analytics. It then navigates to
     * the overview and the card list in that order, the same pair used when activation gives no
     * usable result.
     */
    private void handleError(final Throwable throwable) {

        Timber.e(throwable);
        if (throwable instanceof BaseEmtException){
            analytics.trackWalletEvent(((BaseEmtException) throwable).getErrorMessage());
        }
        runOnView(this::navigateToOverviewOnError);
        runOnView(this::navigateToCardListOnError);
    }

    /**
     * Only the first activation entry is checked. Example: [{status: ACTIVATED}] opens card
     * details and returns early. A null or empty list, or a first status other than ACTIVATED or
     * ACTIVATING, falls through to the overview and the card list.
     */
    private void handleCardsLoaded(final ActivationResponse response) {

        if (response.getActivationData() != null && !response.getActivationData().isEmpty()) {
            final ActivationResult activationResult = response.getActivationData().get(0);
            final ActivationResult.ActivationStatus status = activationResult.getStatus();
            if (status == ActivationResult.ActivationStatus.ACTIVATED ||
                    status == ActivationResult.ActivationStatus.ACTIVATING) {

                runOnView(() -> navigateToCardDetails(activationResult));
                return;
            }
        }

        runOnView(this::navigateToOverview);
        runOnView(this::navigateToCardList);
    }

    /**
     * Title and detail go to showError, where the null defaults are applied, and the message
     * follows.
     */
    private void showCardResult(final String title, final String error, final String message) {

        runOnView(() -> showError(title, error));
        runOnView(() -> showMessage(message));
    }

    private void navigateToActiveCard() {
        view.navigateToActiveCard();
    }

    private void navigatePendingCard() {
        view.navigatePendingCard();
    }

    private void navigateToOverviewOnError() {

        view.navigateToOverview();
    }

    private void navigateToCardListOnError() {

        view.navigateToCardList();
    }

    /**
     * Passes the token, its status and the token's activation code; the view receives the code as
     * its third parameter. The token must carry activation details.
     */
    private void navigateToCardDetails(final ActivationResult activationResult) {

        view.navigateToCardDetails(
                activationResult.getToken(),
                activationResult.getStatus(),
                activationResult.getToken().getActivationDetails().getActivationCode());
    }

    /**
     * Analytics gets "samsung pay" only for the samsung provider; any other provider, null
     * included, is tracked as "google pay". Placing observeOn before subscribeOn still runs the
     * request on io, because subscribeOn applies to the subscription of the whole chain.
     */
    @SuppressLint("CheckResult")
    public void addCardToWallet(final ProvisionedToken token, final WalletApi.WalletProvider provider) {
        if (WalletApi.WalletProvider.samsung.equals(provider)){
            analytics.trackReturnToWallet("samsung pay");
        }else {
            analytics.trackReturnToWallet("google pay");
        }

        runOnView(this::hideLoading);

        walletApi
                .activateCard(provider, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppSchedulers.io())
                .subscribe(response -> {
                    handleCardsLoaded(response);
                }, throwable -> {
                    handleError(throwable);
                });
    }

    /**
     * ACTIVE and PENDING each open their own screen and send a tracking label; other targets open
     * no screen and track nothing. In every case cardName becomes the error title and cardNumber
     * the detail, followed by the message.
     */
    public void showCardStatus(PossibleTransition.TransitionTarget transitionTarget, final String cardName, final String cardNumber, final String message) {
        if (transitionTarget == PossibleTransition.TransitionTarget.ACTIVE){
            runOnView(this::navigateToActiveCard);
            analytics.trackVerifyCardNoPin("active");

        }else if (transitionTarget == PossibleTransition.TransitionTarget.PENDING){
            runOnView(this::navigatePendingCard);
            analytics.trackVerifyCardNoPin("pending");
        }

        showCardResult(cardName, cardNumber, message);
    }
}
