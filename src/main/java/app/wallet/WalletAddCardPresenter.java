/*
 * Parses raw card data from a wallet, asks the wallet backend about the resulting card, and tells
 * a WalletPinView2 which screen to show. parseAndAddCard shows loading, lets ParserFactory pick a
 * result type, and starts one of two requests: an inquiry by account number suffixes and device
 * account id, or an AMEX decrypt of an encrypted payload. Both requests run on the io scheduler
 * and report back on the main thread. There the card data is packed into a WalletFragmentMetaData
 * and routed by PIN requirement or by status string. Any failure is logged, hides loading and
 * moves the view on with navigateToNext.
 */
package app.wallet;

import android.annotation.SuppressLint;
import android.os.Build;

import app.ui2.BasePresenter;

import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.sharedmodels.models.wallet.EncryptedPayload;
import com.mivaria.nova.sharedmodels.models.wallet.PNO;
import com.mivaria.nova.sharedmodels.models.wallet.PossibleTransition;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.sharedmodels.models.wallet.TokenDetailsResponse;
import com.mivaria.nova.sharedmodels.models.wallet.TokenStatusResponse;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.network.WalletRepository;
import com.mivaria.nova.wallet.parser.ParserNotFoundException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.scheduler.AppSchedulers;
import parser.AmexParseResult;
import parser.CardParseResult;
import parser.CardSelectionResult;
import parser.ParseResult;
import parser.ParserFactory;
import timber.log.Timber;

public class WalletAddCardPresenter extends BasePresenter<WalletPinView2> {

    /**
     * Repository that runs both the inquiry and the AMEX decrypt requests.
     */
    private final WalletRepository walletApi;
    private final ParserFactory parserFactory;
    private final WalletAnalytics analytics;

    public WalletAddCardPresenter(final WalletRepository walletApi, ParserFactory parserFactory, WalletAnalytics analytics) {
        this.walletApi = walletApi;
        this.parserFactory = parserFactory;
        this.analytics =analytics;

    }

    /**
     * Asks the backend for the status of a parsed card by its primary and device account number
     * suffixes and its device account id. The request runs on the io scheduler and both callbacks
     * run on the main thread. The lint suppression covers the Disposable that subscribe returns,
     * which is not stored.
     */
    @SuppressLint("CheckResult")
    private void requestCardDetails(WalletApi.WalletProvider walletProvider, final ProvisionedToken provisionedToken) {

         walletApi
                .inquire(walletProvider, provisionedToken.getPrimaryAccountNumberSuffix(), provisionedToken.getDeviceAccountNumberSuffix(), provisionedToken.getDeviceAccountIdentifier())
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(tokenStatusResponse -> {
                        onCardDetailsLoaded(provisionedToken, tokenStatusResponse);
                    }, throwable -> {
                          handleCardDetailsError(throwable);
                    });
    }

    /**
     * Sends the AMEX encrypted payload for decryption with PNO.AMEX. Threading matches
     * requestCardDetails; success goes to onAmexCardLoaded and failure to handleAmexError.
     */
    @SuppressLint("CheckResult")
    private void requestAmexCard(WalletApi.WalletProvider walletProvider, final EncryptedPayload encryptedPayload) {

        walletApi
                .inquiryDecrypt(walletProvider, PNO.AMEX, encryptedPayload)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( tokenDetailsResponse -> {
                   onAmexCardLoaded(tokenDetailsResponse);
                }, throwable -> {
                   handleAmexError(throwable);
                });
    }

    /**
     * Success callback of requestCardDetails; it pairs the response with the same parser token
     * that was sent in the request.
     */
    private void onCardDetailsLoaded(final ProvisionedToken provisionedToken, final TokenStatusResponse tokenStatusResponse) throws Exception {

        handleCardDetails(tokenStatusResponse, provisionedToken);
    }

    private void showDefaultError() {
        view.hideLoading();
    }

    private void navigateToRetry() {
        view.navigateToNext();
    }

    /**
     * Error callback of the inquiry. It logs the throwable and reports the message of a
     * BaseEmtException to analytics; other throwables are only logged. It then hides loading and
     * moves to the next screen, in that order.
     */
    private void handleCardDetailsError(final Throwable rawError) throws Exception {

        Timber.e(rawError);
        if (rawError instanceof BaseEmtException) {
           analytics.trackWalletEvent(((BaseEmtException) rawError).getErrorMessage());
        }

        runOnView(this::showDefaultError);
        runOnView(this::navigateToRetry);
    }

    private void showAmexError() {

        view.hideLoading();
    }

    private void navigateToAmexRetry() {

        view.navigateToNext();
    }


    /**
     * Same handling as handleCardDetailsError, applied to the AMEX decrypt request.
     */
    private void handleAmexError(final Throwable throwable) throws Exception {

        Timber.e(throwable);
        if (throwable instanceof BaseEmtException) {
            analytics.trackWalletEvent(((BaseEmtException) throwable).getErrorMessage());
        }

        runOnView(this::showAmexError);
        runOnView(this::navigateToAmexRetry);
    }

    private void showInvalidCard() {

        view.hideLoading();
    }

    private void showUnknownCardError() {
     view.hideLoading();
    }

    /**
     * Hands the metadata to view.showWalletCard unchanged, unlike the status screens, which stamp
     * a transition target on it.
     */
    private void navigateToPinEntry(final WalletFragmentMetaData walletFragmentMetaData) {

        view.showWalletCard(walletFragmentMetaData);
    }

    private void navigateToSupportScreen() {

        view.navigateToNext();
    }


    private void showLoading() {
        view.showLoading();
    }

    private void showParseError() {
        view.hideLoading();
    }

    private void navigateToUnknownStatus() {

        view.navigateToNext();
    }

    /**
     * DELETED and SUSPENDED go to view.showError, while ACTIVE and PENDING go to
     * view.showCardDetails. Each one stamps its own target on the metadata through
     * withTransitionStatus.
     */
    private void showDeletedCard(final WalletFragmentMetaData walletFragmentMetaData) {

        view.showError(walletFragmentMetaData.withTransitionStatus(PossibleTransition.TransitionTarget.DELETED));
    }

    private void showActiveCard(final WalletFragmentMetaData walletFragmentMetaData) {

        view.showCardDetails(walletFragmentMetaData.withTransitionStatus(PossibleTransition.TransitionTarget.ACTIVE));
    }

    private void showPendingCard(final WalletFragmentMetaData walletFragmentMetaData) {

        view.showCardDetails(walletFragmentMetaData.withTransitionStatus(PossibleTransition.TransitionTarget.PENDING));
    }

    private void showSuspendedCard(final WalletFragmentMetaData walletFragmentMetaData) {

        view.showError(walletFragmentMetaData.withTransitionStatus(PossibleTransition.TransitionTarget.SUSPENDED));
    }

    /**
     * Hides loading first, then rebuilds a ProvisionedToken from the suffixes and account id in
     * the decrypted response, with the device id taken from Build.SERIAL. Routing here depends
     * only on the status string; there is no PIN check.
     */
    private void onAmexCardLoaded(TokenDetailsResponse tokenDetailsResponse) {

        runOnView(this::showInvalidCard);

        ProvisionedToken.ProvisionedTokenBuilder provisionedTokenBuilder = new ProvisionedToken.ProvisionedTokenBuilder();
        provisionedTokenBuilder.setDeviceAccountIdentifier(tokenDetailsResponse.getDeviceAccountIdentifier())
                                .setDeviceAccountNumberSuffix(tokenDetailsResponse.getDeviceAccountNumberSuffix())
                                .setPrimaryAccountNumberSuffix(tokenDetailsResponse.getPrimaryAccountNumberSuffix()).setDeviceId(Build.SERIAL);

        // Missing card metadata gives an empty description and image instead of a null
        // dereference. The first argument is always null here.
        final WalletFragmentMetaData walletFragmentMetaData = new WalletFragmentMetaData(
                null,
                tokenDetailsResponse.getCardMetadata() != null ? tokenDetailsResponse.getCardMetadata().getDescription(): "",
                tokenDetailsResponse.getCardMetadata() != null ? tokenDetailsResponse.getCardMetadata().getImage() : "",
                provisionedTokenBuilder.build(),
                tokenDetailsResponse.getPno()
        );

       routeByStatus(walletFragmentMetaData, tokenDetailsResponse.getStatus());
    }

    /**
     * Hides loading, builds metadata from the response and the token that was sent, then chooses
     * between the PIN path and status routing.
     */
    private void handleCardDetails(final TokenStatusResponse detailsResponse, ProvisionedToken provisionedToken) {

        runOnView(this::showUnknownCardError);

        final WalletFragmentMetaData walletFragmentMetaData = new WalletFragmentMetaData(
                null,
                detailsResponse.getCardMetadata() != null ? detailsResponse.getCardMetadata().getDescription(): "",
                detailsResponse.getCardMetadata() != null ? detailsResponse.getCardMetadata().getImage() : "",
                provisionedToken,
                detailsResponse.getPno()
        );

        // A PIN is needed when the first possible transition gives PINREQUIRED as its first reason
        if (detailsResponse.getPossibleTransitions() != null && !detailsResponse.getPossibleTransitions().isEmpty() && detailsResponse.getPossibleTransitions().get(0).getAdditionalInfo() != null && !detailsResponse.getPossibleTransitions().get(0).getAdditionalInfo().isEmpty() && detailsResponse.getPossibleTransitions().get(0).getAdditionalInfo().get(0) == PossibleTransition.TransitionReason.PINREQUIRED){
            // Example: a first transition to ACTIVE with reasons [PINREQUIRED] opens PIN entry,
            // while the same reason with a target of SUSPENDED goes to navigateToNext. An empty
            // transition list or an empty reason list falls through to routeByStatus.
            if (PossibleTransition.TransitionTarget.ACTIVE.equals(
                        detailsResponse.getPossibleTransitions().get(0).getTo()) ||
                PossibleTransition.TransitionTarget.PENDING.equals(
                        detailsResponse.getPossibleTransitions().get(0).getTo())){

                runOnView(() -> navigateToPinEntry(walletFragmentMetaData));
            }else{
                runOnView(this::navigateToSupportScreen);
            }
        }else {

            // No PIN is needed, or no transitions were reported, so the response's status string
            // decides the screen.
            routeByStatus(walletFragmentMetaData, detailsResponse.getStatus());

        }
    }

    /**
     * Compares status with the toString() of each TransitionTarget in the order ACTIVE, PENDING,
     * SUSPENDED, DELETED. A null or unmatched status matches none, since equals(null) returns
     * false, and goes to navigateToUnknownStatus.
     */
    private void routeByStatus(WalletFragmentMetaData walletFragmentMetaData, String status) {
        if (PossibleTransition.TransitionTarget.ACTIVE.toString().equals(status)) {
            runOnView(() -> {
                showActiveCard(walletFragmentMetaData);
            });
        } else if (PossibleTransition.TransitionTarget.PENDING.toString().equals(status)) {
            runOnView(() -> {
                showPendingCard(walletFragmentMetaData);
            });
        } else if (PossibleTransition.TransitionTarget.SUSPENDED.toString().equals(status)) {
            runOnView(() -> {
                showSuspendedCard(walletFragmentMetaData);
            });
        } else if (PossibleTransition.TransitionTarget.DELETED.toString().equals(status)) {
            runOnView(() -> {
                showDeletedCard(walletFragmentMetaData);
            });
        } else {
            runOnView(this::navigateToUnknownStatus);
        }
    }

    /**
     * Entry point: shows loading, then parses rawData for the selected wallet and provider.
     * CardSelectionResult and CardParseResult both become a ProvisionedToken tagged with reqId and
     * go through the inquiry. AmexParseResult becomes an encrypted payload for the decrypt call.
     * Any other result type starts no request.
     */
    @SuppressLint("CheckResult")
    public void parseAndAddCard(final String rawData, final String reqId, final String selectedWallet, final WalletApi.WalletProvider walletProvider) {

        try {

            runOnView(this::showLoading);

            final ParseResult parseResult =
                    parserFactory.parse(rawData, selectedWallet, walletProvider);

            if (parseResult instanceof CardSelectionResult) {
                requestCardDetails(walletProvider, ((CardSelectionResult) parseResult).toProvisionedToken(reqId));
            } else if (parseResult instanceof CardParseResult){
                requestCardDetails(walletProvider,((CardParseResult) parseResult).toProvisionedToken(reqId));
            }else if (parseResult instanceof AmexParseResult) {
                requestAmexCard(walletProvider, ((AmexParseResult) parseResult).toEncryptedPayload(reqId));
            }
        } catch (ParserNotFoundException exception) {

            // Only ParserNotFoundException is caught here: the data had no matching parser, so it
            // is logged, loading is hidden and the view leaves through the unknown-status
            // navigation.
            Timber.e(exception);

            runOnView(this::showParseError);
            runOnView(this::navigateToUnknownStatus);
        }
    }
}
