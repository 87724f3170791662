/*
 * Drives the biometric step of sign-up and its password alternative. startRegistration requests a
 * nonce and sends the key attestation chain built from it; separately, it generates an RSA key for
 * the OAuth uuid and registers its public key. On success handleAuth elevates the OAuth state and
 * enables biometrics. Work is subscribed on the io scheduler and observed on the main thread. The
 * view is reached only inside withView blocks through the notify helpers, and each outcome is
 * logged through BiometricAnalytics.
 */
package biometric

import android.annotation.SuppressLint
import androidx.annotation.RequiresApi
import app.biometric.BiometricRepository
import app.biometrics.BiometricsUtil
import com.mivaria.nova.common.oauth.error.BiometricRegistrationException
import app.device.DeviceInfo
import app.errors6.ErrorDictionary
import app.config3.FeatureFlags
import io.reactivex.Single
import app.security.keystore.KeyStoreManager
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.auth.model.CertificateList
import app.auth.model.MarvelAttestationResponse
import app.auth.model.MarvelAuthState
import auth.oauth.OAuthStateManager
import app.auth2.BiometricKeys
import app.scheduler.AppSchedulers
import app.ui2.BasePresenter

class BiometricPresenter(
  private val oAuthState: OAuthStateManager,
  private val marvelAuthState: MarvelAuthState,
  private val biometricAuthService: BiometricRepository,
  private val crypto: KeyStoreManager,
  private val deviceInfo: DeviceInfo,
  private val analytics: BiometricAnalytics,
  private val biometricsUtil: BiometricsUtil,
  private val errorDictionaryMapper: ErrorDictionary,
  private val featureFlags: FeatureFlags
) : BasePresenter<BiometricSetupView>() {

  /**
   * Logs the options as shown, then has the view show success or failure based only on whether
   * face unlock is supported.
   */
  fun onLoginClicked() {
    analytics.logSignInOptionsShown()
    withView { notifyBiometricsChecked() }
  }

  fun onRetryClicked() {
    withView { notifyNavigateToCompletion() }
  }

  fun onHomeClicked() {
    withView { notifyNavigateHome() }
  }

  /**
   * Requests a nonce for key attestation and registers a biometric key.
   */
  @SuppressLint("CheckResult")
  fun startRegistration() {
    // Retry state is shown before any request starts. The nonce request and the key registration
    // below are subscribed independently, so neither waits for the other.
    withView { notifyRetry() }

    // The login type is logged before the registration outcome is known.
    if (biometricsUtil.isFaceUnlockSupported()) {
      analytics.logFaceUnlockLogin()
    } else {
      analytics.logFingerprintLogin()
    }

    // The nonce response goes to pinCertificates; an error here is only logged and does not stop
    // key registration.
    biometricAuthService.createNonce()
      .observeOn(MainThreadScheduler.get())
      .subscribeOn(AppSchedulers.io())
      .subscribe({
        pinCertificates(it)
      }, Logger2::e)

    // defer delays key generation and registration until subscription, so that work runs on the io
    // scheduler and not on the caller's thread.
    Single.defer { registerBiometricKey() }
      .observeOn(MainThreadScheduler.get())
      .subscribeOn(AppSchedulers.io())
      .subscribe(
        { value -> handleAuth(value) },
        { throwable ->
          withView { view.hideProgress() }
          Logger2.e(throwable)
          // A BiometricRegistrationException shows the dictionary entry for its code; any other
          // error shows the biometric state with a null error entry.
          when (throwable) {
            is BiometricRegistrationException ->
              throwable.errorCode
                .also { errorCode ->
                  analytics.logSignInOptionsStart(errorCode)
                  val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)
                  withView {
                    view.showBiometricState(
                      faceUnlockSupported = biometricsUtil.isFaceUnlockSupported(),
                      errorEntry = errorEntry
                    )
                  }
                }
            else -> {
              analytics.logPasswordSignupCode()
              withView { view.showBiometricState(biometricsUtil.isFaceUnlockSupported(), null) }
            }
          }
        },
      )

  }

  /**
   * Sends the key attestation certificate chain for validation.
   */
  @RequiresApi(api = 24)
  @SuppressLint("CheckResult")
  private fun pinCertificates(marvelAttestationResponse: MarvelAttestationResponse?) {
    // The nonce is null when the attestation response is null; the key attestation flag is passed
    // along with it.
    val chain = crypto.getAttestationChain(
      marvelAttestationResponse?.nonce,
      featureFlags.isKeyAttestationEnabled(),
    )
    val certificates: CertificateList =
      CertificateList.CertificateListBuilder()
        .setCertificates(chain)
        .build()

    // The safe calls mean nothing is sent if validateKeyAttestation returns null; success is
    // ignored and errors are only logged.
    biometricAuthService.validateKeyAttestation(certificates)
      ?.observeOn(MainThreadScheduler.get())
      ?.subscribeOn(AppSchedulers.io())
      ?.subscribe({}, Logger2::e)
  }

  /**
   * Generates the key, saves the alias and exports the public key synchronously, returning only
   * the registration request as a Single. The same oAuthState.uuid names the key for both
   * generation and export, so the exported key is the one just generated.
   */
  private fun registerBiometricKey(): Single<BiometricKeys> {
    // generate key
      crypto.generateRsaKey(oAuthState.uuid, featureFlags.isKeyAttestationEnabled())
    // store key name
    biometricsUtil.saveKeyAlias()
    // get public key
    val publicKey: String? = crypto.getPublicKeyPem(oAuthState.uuid)

    // register public key
    return biometricAuthService.registerBiometrics(
      publicKey,
      deviceInfo.getDeviceName(),
      deviceInfo.getDeviceModel(),
      deviceInfo.getDeviceId(),
    )
  }

  /**
   * The three state changes are joined by short-circuit &&: if elevateToTrusted returns false,
   * disableTrustedDevice and enableBiometric are not called, and the view shows biometrics off.
   */
  private fun handleAuth(value: BiometricKeys?) {
    withView { notifyLoginComplete() }
    // Elevate from Pending to Trusted
    val biometricId = value?.userKey
    val biometricToken = value?.authKey
    if (
      oAuthState.elevateToTrusted() &&
        oAuthState.disableTrustedDevice() &&
        oAuthState.enableBiometric(biometricId, biometricToken)
    ) {
      withView { notifyBiometricSetup() }
      analytics.logSignupCompleteFingerprint()
    } else {
      withView { notifyBiometricOff() }
    }
  }

  /**
   * This is the password path: it logs a password login and disables the trusted device. It
   * elevates to trusted only while the Marvel auth state has authorization pending, and the
   * results of these calls are not checked.
   */
  fun onRegistrationComplete() {
    withView { notifyRetryAfterError() }
    analytics.logPasswordLogin()

    oAuthState.disableTrustedDevice()
    if (marvelAuthState.isAuthorizationPending) {
      oAuthState.elevateToTrusted()
    }
    withView { notifyRegistrationComplete() }
    analytics.logSignupCompletePassword()
  }

  /* Notify functions */

  private fun notifyNavigateHome() {
    view.navigateHome()
  }

  private fun notifyLoginComplete() {
    view.hideProgress()
  }

  private fun notifyBiometricOff() {
    view.showBiometricState(faceUnlockSupported = biometricsUtil.isFaceUnlockSupported(), errorEntry = null)
  }

  private fun notifyBiometricSetup() {
    view.navigateToBiometricSetup()
  }

  private fun notifyBiometricsChecked() {
    if (biometricsUtil.isFaceUnlockSupported()) {
      view.showSetupSuccess()
    } else {
      view.showSetupFailed()
    }
  }

  private fun notifyRetry() {
    view.showRetry()
  }

  /**
   * Shows the same retry state as notifyRetry.
   */
  private fun notifyRetryAfterError() {
    view.showRetry()
  }

  private fun notifyRegistrationComplete() {
    view.showSignupComplete()
    view.hideProgress()
  }

  private fun notifyNavigateToCompletion() {
    view.navigateToCompletion()
  }
}
