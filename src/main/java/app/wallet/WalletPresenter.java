/*
 * Drives wallet card provisioning for WalletView. When a wallet is chosen it refreshes the view,
 * shows a provider-specific toast and records analytics. provisionWallet then fetches a public
 * key, encrypts the PIN into a pin block and sends the activation request. Results arrive on the
 * main-thread scheduler, where they map to status, lock or PIN-error screens, and failures map to
 * error dialogs. The loading indicator shown at the start is hidden on both the success and
 * failure paths.
 */
package app.wallet;

import android.annotation.SuppressLint;
import android.util.Base64;

import app.base64.Base64Codec;

import app.errors6.ErrorDictionary;

import app.scheduler.AppSchedulers;

import app.ui2.BasePresenter;

import com.mivaria.banking.R;
import com.mivaria.nova.domain.emt.errors.BaseEmtException;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResponse;
import com.mivaria.nova.sharedmodels.models.wallet.ActivationResult;
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock;
import com.mivaria.nova.sharedmodels.models.wallet.ProvisionedToken;
import com.mivaria.nova.sharedmodels.models.wallet.PublicKeyResponse;
import com.mivaria.nova.sharedmodels.models.wallet.UniqueData;
import com.mivaria.nova.sharedmodels.models.wallet.WalletError;
import com.mivaria.nova.sharedmodels.models.wallet.WalletFragmentMetaData;
import com.mivaria.nova.sharedmodels.models.wallet.WrappedPinKey;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.network.WalletRepository;

import io.reactivex.functions.Consumer;

import app.log.Logger2;

import app.scheduler.MainThreadScheduler;

import app.wallet.encryption.Base64Decoder;
import app.wallet.encryption.PinBlockFactory;
import app.wallet.encryption.PinFields;

public class WalletPresenter extends BasePresenter<WalletView> {
    /**
     * Supplies getPublicKey and activateCard, the two calls chained in provisionWallet.
     */
    private final WalletRepository walletApi;
    private final Base64Codec paymentService;
    private final WalletAnalytics analytics;
    private final ErrorDictionary errorDictionary;

    public WalletPresenter(
        WalletRepository walletApi,
        Base64Codec paymentService,
        WalletAnalytics analytics,
        ErrorDictionary errorDictionary) {
        this.walletApi = walletApi;
        this.paymentService = paymentService;
        this.analytics = analytics;
        this.errorDictionary = errorDictionary;
    }

    /**
     * Adapts handleProvisionFailure to RxJava's Consumer; the handler declares throws Exception to
     * match Consumer.accept.
     */
    private Consumer<Throwable> errorConsumer() {
        return this::handleProvisionFailure;

    }

    private Consumer<ActivationResponse> responseConsumer() {
        return this::handleWalletResponse;

    }

    /**
     * Refreshes the view, then picks the toast: only WalletProvider.samsung gets the Samsung Pay
     * message. Any other value, null included, gets the Google Pay one, since samsung.equals(null)
     * is false.
     */
    public void onWalletSelected(WalletApi.WalletProvider walletType) {
        runOnView(this::showRefreshedState);
        
        if (WalletApi.WalletProvider.samsung.equals(walletType)) {
            runOnView(this::showSamsungPayMessage);
        } else {
            runOnView(this::showGooglePayMessage);
        }
        analytics.trackVerifyCardPinStart();
    }

    private void showRefreshedState() {
        view.showRefreshed();
    }


    @SuppressLint("CheckResult")
    public void provisionWallet(String encryptedPin, ProvisionedToken tokenDetails, WalletApi.WalletProvider providerType) {
        analytics.trackContinue();
        // Loading shows before the request starts; both result handlers hide it again.
        runOnView(this::showLoadingState);        
        // Key fetch and activation form one Single: flatMap feeds the key response into
        // buildProvisionRequest, and any exception thrown there, including from encryption,
        // reaches errorConsumer instead of escaping. The Disposable returned by subscribe is not
        // kept, which is what the CheckResult suppression covers, so this class does not cancel
        // the request.
        walletApi.getPublicKey("hex")
                .flatMap(publicKeyResponse -> buildProvisionRequest(tokenDetails, encryptedPin, providerType, publicKeyResponse))
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.getScheduler())
                .subscribe(responseConsumer(), errorConsumer());
    }

    // Encrypts the PIN with the fetched public key and sends it with the token details to activate the card.
    private io.reactivex.SingleSource buildProvisionRequest(ProvisionedToken tokenDetails, String pin, WalletApi.WalletProvider providerType, PublicKeyResponse publicKeyResponse) throws Exception {
        String keyHex = publicKeyResponse.getHexString();
        // Only these five fields of the caller's token are copied; the pin data is added below
        // before build().
        ProvisionedToken.ProvisionedTokenBuilder builder = new ProvisionedToken.ProvisionedTokenBuilder()
                .setDeviceAccountIdentifier(tokenDetails.getDeviceAccountIdentifier())
                .setDeviceAccountNumberSuffix(tokenDetails.getDeviceAccountNumberSuffix())
                .setDeviceId(tokenDetails.getDeviceId())
                .setPrimaryAccountNumberSuffix(tokenDetails.getPrimaryAccountNumberSuffix())
                .setVisaDebitParams(tokenDetails.getVisaDebitParams());

        // The string from getHexString() is turned into key bytes by Base64Decoder.hexToBytes
        // before encryption.
        byte[] key = Base64Decoder.hexToBytes(keyHex);

        // PinFields carries the encrypted pin block and the encrypted key, each with its own
        // length. Both byte arrays are Base64-encoded with NO_WRAP, so the strings contain no line
        // breaks.
        PinFields pinFields1 = PinBlockFactory.encryptPin(pin.getBytes(), key, "000000000000");
        PinBlock.PinBlockBuilder builder2 = new PinBlock.PinBlockBuilder();
        String encodedPinBlock = paymentService.encodeToString(pinFields1.getPinBlock(), Base64.NO_WRAP);
        builder2.setEncryptedPinBlock(encodedPinBlock);
        builder2.setEncryptedPinBlockLength(pinFields1.getPinBlockLength());
        String encodedWrappedPinKey = paymentService.encodeToString(pinFields1.getEncryptedKey(), Base64.NO_WRAP);
        WrappedPinKey wrappedPinKey = new WrappedPinKey.WrappedPinKeyBuilder()
                .setEncryptedData(encodedWrappedPinKey)
                .setLength(pinFields1.getEncryptedKeyLength())
                .build();
        builder2.setWrappedPinEncryptionKey(wrappedPinKey);
        UniqueData.UniqueDataBuilder builder1 = new UniqueData.UniqueDataBuilder();
        // Fixed unique data value and length, sent unchanged with every activation.
        builder1.setData("AAAAAAAA").setLength(12);
        builder2.setUniqueData(builder1.build());
        builder.setPinData(builder2.build());

        return walletApi.activateCard(providerType, builder.build());
    }

    /**
     * Every failure from the chain is logged first. A BaseEmtException records its message with
     * analytics and shows the dictionary entry for that message; other errors call showError with
     * null. Both cases end by hiding the loading indicator.
     */
    private void handleProvisionFailure(Throwable error) throws Exception {
        Logger2.logError(error);
        if (error instanceof BaseEmtException) {
            analytics.trackWalletEvent(((BaseEmtException) error).getErrorMessage());
            runOnView(() -> showProvisionError(error));            
        } else {
            runOnView(this::clearError);
        }
        runOnView(this::hideLoadingState);
    }

    /**
     * Hides loading first, then reads only the first activation result; a null first entry leaves
     * the screen with no further update. ACTIVATED and ACTIVATING show the wallet status,
     * ACTIVATING_FAILED branches on the error code, and any other status shows nothing more.
     */
    private void handleWalletResponse(ActivationResponse response) throws Exception {
        runOnView(this::hideLoadingIndicator);

        ActivationResult activationResult = response.getActivationData().get(0);

        if (activationResult != null) {

            // The device token stays null unless both the token and its device info exist.
            String deviceToken = activationResult.getToken() == null || activationResult.getToken().getDeviceInfo() == null ? null : activationResult.getToken().getDeviceInfo().getIdentifier();
            if (activationResult.getStatus() == ActivationResult.ActivationStatus.ACTIVATED || activationResult.getStatus() == ActivationResult.ActivationStatus.ACTIVATING) {
                runOnView(() -> showActiveWallet(deviceToken, activationResult));
            } else if (activationResult.getStatus() == ActivationResult.ActivationStatus.ACTIVATING_FAILED) {
                // UNKNOWN is the fallback. With no error object, for example, the default branch
                // tracks the event "UNKNOWN" and shows the dictionary entry keyed "UNKNOWN".
                WalletError.WalletErrorCode errorCode = WalletError.WalletErrorCode.UNKNOWN;
                if (activationResult.getError() != null) {
                    errorCode = activationResult.getError().getErrorCode();
                }
                switch (errorCode) {
                    case LOCKED:
                        // A locked card copies the card description, image and primary account
                        // number suffix into WalletFragmentMetaData for the locked screen; the
                        // token and its card metadata must be present here.
                        WalletFragmentMetaData metaData = new WalletFragmentMetaData(null, activationResult.getToken().getCardMetadata().getDescription(),
                                activationResult.getToken().getCardMetadata().getImage(),
                                ProvisionedToken.ProvisionedTokenBuilder.create()
                                        .setPrimaryAccountNumberSuffix(activationResult.getToken().getPrimaryAccountNumberSuffix())
                                        .build());
                        runOnView(() -> showLockedState(metaData));
                        break;
                    case INCORRECT_PIN:
                        analytics.trackWalletStart();
                        // Copied into an effectively final local because errorCode is reassigned
                        // above and lambdas cannot capture it.
                        WalletError.WalletErrorCode incorrectPinCode = errorCode;
                        runOnView(() -> showIncorrectPin(incorrectPinCode));
                        break;
                    default:
                        analytics.trackWalletEvent(errorCode.name());
                        WalletError.WalletErrorCode failureCode = errorCode;
                        runOnView(() -> showActivationError(failureCode));
                }

            }
        }
    }


    /**
     * Reads the token and its card metadata directly, so both must be present for activated or
     * activating results; deviceToken may be null.
     */
    private void showActiveWallet(String deviceToken, ActivationResult activationResult) {
        view.showWalletStatus(deviceToken,
                activationResult.getStatus(),
                activationResult.getToken().getPrimaryAccountNumberSuffix(),
                activationResult.getToken().getCardMetadata().getDescription(),
                activationResult.getToken().getCardMetadata().getImage());
    }

    private void showLockedState(WalletFragmentMetaData metaData) {
        view.showLockedWallet(metaData);
    }

    /**
     * An incorrect PIN uses showErrorMessage, while other failure codes go through showError in
     * showActivationError.
     */
    private void showIncorrectPin(WalletError.WalletErrorCode errorCode) {
        view.showErrorMessage(errorDictionary.getErrorEntry(errorCode.name()));
    }

    private void showActivationError(WalletError.WalletErrorCode errorCode) {
        view.showError(errorDictionary.getErrorEntry(errorCode.name()));
    }


    /**
     * Only reached from the BaseEmtException branch of handleProvisionFailure, which the cast
     * depends on.
     */
    private void showProvisionError(Throwable error) {
        view.showError(errorDictionary.getErrorEntry(((BaseEmtException)error).getErrorMessage()));
    }

    private void clearError() {
        view.showError(null);
    }

    /**
     * Same view call as hideLoadingState; the success path uses this method and the failure path
     * uses the other.
     */
    private void hideLoadingIndicator() {
        view.hideLoading();
    }
    private void showLoadingState() {
        view.showLoading();
    }

    private void hideLoadingState() {
        view.hideLoading();
    }

    private void showSamsungPayMessage() {
        view.showToast(R.string.wallet_samsung_pay);
    }

    private void showGooglePayMessage() {
        view.showToast(R.string.wallet_google_pay);
    }

}
