/*
 * Drives biometric enrollment for the warning dialog. showBiometricWarning picks the face or
 * fingerprint prompt. startRegistration shows progress and starts two independent Rx chains that
 * run on the io scheduler and deliver results on the main thread. One chain fetches a nonce and
 * submits the key attestation chain for it. The other generates a device RSA key under the session
 * UUID, uploads its public key with device details, then stores the returned keys in the session
 * or sends an error code to the view, and hides progress once it ends.
 */
package app.biometrics.ui;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.auth.model.CertificateList;
import app.auth.model.MarvelAttestationResponse;
import app.auth.model.MarvelAuthState;
import app.auth2.BiometricKeys;
import app.biometric.BiometricRepository;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.device.DeviceInfo;
import app.log.Logger2;
import app.scheduler.AppSchedulers;
import app.scheduler.MainThreadScheduler;
import app.security.keystore.KeyStoreManager;
import app.ui2.BasePresenter;
import auth.oauth.OAuthStateManager;

import com.mivaria.nova.common.oauth.error.BiometricRegistrationException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BiometricRegistrationPresenter extends BasePresenter<BiometricWarningView> {
    private final OAuthStateManager sessionManager;
    private final MarvelAuthState accountRepository;
    private final BiometricRepository biometricApi;
    private final KeyStoreManager credentialStore;
    private final DeviceInfo deviceInfo;
    private final BiometricsUtil biometricSettings;
    /**
     * Supplies the keystore flag, which is passed both to key generation and to the attestation
     * chain lookup.
     */
    private final FeatureFlags authTokenStore;

    public BiometricRegistrationPresenter(OAuthStateManager sessionManager,
                                          MarvelAuthState accountRepository,
                                          BiometricRepository biometricApi,
                                          KeyStoreManager credentialStore,
                                          DeviceInfo deviceInfo,
                                          BiometricsUtil biometricSettings,
                                          FeatureFlags authTokenStore){

        this.sessionManager = sessionManager;
        this.accountRepository = accountRepository;
        this.biometricApi = biometricApi;
        this.credentialStore = credentialStore;
        this.deviceInfo = deviceInfo;
        this.biometricSettings = biometricSettings;
        this.authTokenStore = authTokenStore;
    }

    private void showFaceWarningView() {
        view.showFaceWarning();
    }

    private void showFingerprintWarningView() {
        view.showFingerprintWarning();
    }

    private void showProgressView(){
        view.showProgress();
    }

    // Creates the device key pair and registers its public key with the backend.
    private SingleSource<BiometricKeys> registerBiometric() throws Exception {
        // The session UUID is the key alias, and the same UUID is read back below, so the PEM sent
        // belongs to the key just generated.
        credentialStore.generateRsaKey(sessionManager.getUuid(), authTokenStore.getKeyStoreFlag());
        biometricSettings.saveKeyAlias();

        String pem = credentialStore.getPublicKeyPem(sessionManager.getUuid());
        return biometricApi.registerBiometrics(pem
                , deviceInfo.getDeviceName()
                , deviceInfo.getDeviceModel()
                , deviceInfo.getDeviceId());
    }

    private void hideProgressView() {
        view.hideProgress();
    }

    /**
     * Declared with throws Exception so it fits the Rx Action used by doFinally.
     */
    private void finishRegistrationProgress() throws Exception {
        runOnView(this::hideProgressView);
    }

    /**
     * Only a BiometricRegistrationException carries a code; every other throwable shows the empty
     * string, so the view cannot tell those causes apart.
     */
    private void showRegistrationError(Throwable ex) {
        if (ex instanceof BiometricRegistrationException)
            view.showError(((BiometricRegistrationException) ex).getErrorCode());
        else
            view.showError("");
    }

    private void onRegistrationError(Throwable ex) throws Exception {
        runOnView(() -> showRegistrationError(ex));
    }

    /**
     * Runs on the main thread. The saved and trusted checks on the session run before
     * enableBiometric stores the auth and user keys. The account is then marked for subsequent
     * use, and the view confirms, which closes the dialog.
     */
    private void onRegistrationResult(BiometricKeys keys) {
        String userKey = keys.getUserKey();
        String authKey = keys.getAuthKey();

        if (!this.sessionManager.isSaved()) {
            this.sessionManager.disableTrustedDevice();
        }
        if (!this.sessionManager.isTrusted()) {
            this.sessionManager.elevateToTrusted();
        }

        this.sessionManager.enableBiometric(authKey, userKey);
        accountRepository.markSubsequentUse();

        runOnView(this::showConfirmation);
    }

    private void onKeysResponse(Response<ResponseBody> response) {
    }

    // Sends the key attestation certificate chain for the given nonce.
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void fetchKeys(MarvelAttestationResponse n) {
        // The chain is requested for the server's nonce and the same keystore flag that was used
        // when generating the key.
        String[] attestationChain = credentialStore.getAttestationChain(n.getNonce(), authTokenStore.getKeyStoreFlag());
        CertificateList cl = new CertificateList.CertificateListBuilder()
                .setCertificates(attestationChain)
                .build();

        // observeOn delivers the callback on the main thread, and subscribeOn runs the request on
        // io wherever it sits in the chain. Failures are only logged.
        this.biometricApi.validateKeyAttestation(cl).observeOn(MainThreadScheduler.get()).subscribeOn(AppSchedulers.io())
                .subscribe(response -> {
                     onKeysResponse(response);
                }, Logger2::error);
    }

    private void showConfirmation() {
        view.onWarningDismissed();
    }

    public void showBiometricWarning() {
        // Face is preferred whenever the device supports it; otherwise the fingerprint prompt is
        // shown.
        if (biometricSettings.isFaceUnlockSupported()) {
            runOnView(this::showFaceWarningView);
        } else {
            runOnView(this::showFingerprintWarningView);
        }
    }

    // Starts key attestation and biometric registration side by side.
    @SuppressLint("CheckResult")
    void startRegistration() {
        // The nonce chain and the registration chain are subscribed separately, so registration
        // success does not wait for attestation. An attestation failure is only logged and does
        // not change the progress or the dialog.
        runOnView(this::showProgressView);
        this.biometricApi.createNonce().observeOn(MainThreadScheduler.get()).subscribeOn(AppSchedulers.io())
                .subscribe(n -> {
                    fetchKeys(n);
                } , Logger2::error);

        // defer delays registerBiometric until subscription, so key generation and the upload run
        // on io, and any exception it throws arrives at onRegistrationError. doFinally hides
        // progress after the result or error handler has run.
        Single.defer(this::registerBiometric)
                .observeOn(MainThreadScheduler.get()).subscribeOn(AppSchedulers.io())
                .doFinally(this::finishRegistrationProgress)
                .subscribe(this::onRegistrationResult, this::onRegistrationError);
    }
}
