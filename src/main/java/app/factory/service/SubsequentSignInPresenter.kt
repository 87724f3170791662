/*
 * Drives the returning-user sign-in screen: it checks the entered user ID and password, answers
 * the pending auth challenges, and decides which screen or message the view shows for biometrics,
 * accounts and session changes. Each view call here goes through postAction, inherited from
 * RememberMeDeletionPresenter, and is not made on the view directly. signIn is the main path: it
 * checks the login switch in SessionState and validates both fields. It then submits answers at
 * once if marvelAuthState already holds a password challenge, or runs authorise first and submits
 * from its callback. submitChallengeAnswers encodes each answer as a token with
 * marvelJwtInteractor and hands the list to the view.
 */
package app.factory.service

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.auth.model.MarvelAuthState
import app.auth.model.PriviTorToken
import app.auth.oauth.OAuthAuthorizer
import app.auth2.AuthChallenge
import app.auth2.LoginRequest
import app.auth2.MfaNonceRequest
import app.biometrics.BiometricsUtil
import app.config3.FeatureFlags
import app.contacts.support.nullToEmptyString
import app.device.DeviceInfo
import app.errors6.ErrorDictionary
import app.factory.aggregate.RememberMeDeletionPresenter
import app.perf.PerformanceTraces
import app.session4.SessionState
import auth.oauth.JwtCodec
import auth.oauth.OAuthStateManager
import com.mivaria.banking.R
import app.environment.EnvironmentUrls
import app.log.Logger2
import login.profile.password.PasswordUpdateRepository
import app.preferences.PreferenceStore

data class SubsequentSignInPresenter(
    private val oAuthState: OAuthStateManager,
    private val marvelAuthState: MarvelAuthState,
    private val analytics: SignInAnalytics,
    private val biometricsUtil: BiometricsUtil,
    private val environmentUrls: EnvironmentUrls,
    private val profileUpdateService: PasswordUpdateRepository,
    private val errorDictionaryMapper: ErrorDictionary,
    private val deviceInfo: DeviceInfo,
    private val storage: PreferenceStore,
    private val marvelJwtInteractor: JwtCodec,
    private val featureFlags: FeatureFlags,
    private val authoriseAuthenticationsObservable: OAuthAuthorizer
) : RememberMeDeletionPresenter<SubsequentSignInView>(
    deviceInfo,
    oAuthState,
    profileUpdateService,
    storage
) {

    /**
     * The URL is read once, when the presenter is built, so onLinkClicked opens that value even if
     * environmentUrls later returns another.
     */
    private val baseUrl = environmentUrls.localizedBaseUrl


    fun onLinkClicked() {
        analytics.trackHelpIconClick()
        postAction { view.openUrl(baseUrl) }
    }

    /**
     * Sends nothing without a password challenge in marvelAuthState; the view shows the
     * missing-answer error instead. The PriviTor token and MFA nonce answers are added only when
     * their challenge exists and the stored value is non-empty, so the list holds one to three
     * answers.
     */
    private fun submitChallengeAnswers(
        userId: String?,
        password: String?,
        isExplicitReset: Boolean
    ) {
        val passwordChallenge = marvelAuthState.getPasswordChallenge()
        val challengeAnswers = ArrayList<AuthChallenge>()
        val isBiometricPassed = marvelAuthState.isBiometricPassed()
        val loginRequestBuilder = LoginRequest.LoginRequestBuilder().withPassword(password)
        // After a biometric pass the login is identified by the stored remember ID, not the typed
        // user ID; both variants carry the password.
        if (isBiometricPassed) {
            loginRequestBuilder.withEncryptedId(oAuthState.getRememberId())
        } else {
            loginRequestBuilder.withLogin(userId)
        }
        val answer =
            passwordChallenge?.toBuilder()?.withValue(
                marvelJwtInteractor.encodeToken(loginRequestBuilder.build())
            )?.build()
        if (null != answer) {
            challengeAnswers.add(answer)
            val priviTorChallenge = marvelAuthState.getPriviTorTokenChallenge()
            if (null != priviTorChallenge) {
                // The trusted token is looked up by the OAuth state's uuid; a null or empty token
                // leaves this answer out rather than sending an empty value.
                val token = oAuthState.getPriviTorTrustedTokenForUuid(nullToEmptyString(oAuthState.uuid))
                if (!token.isNullOrEmpty()) {
                    challengeAnswers.add(
                        priviTorChallenge.toBuilder().withValue(
                            marvelJwtInteractor.encodeToken(PriviTorToken(token))
                        ).build()
                    )
                }
            }
            val mfaNonceChallenge = marvelAuthState.getMfaNonceChallenge()
            if (null != mfaNonceChallenge) {
                val nonce = oAuthState.getMfaNonce()
                if (!nonce.isNullOrEmpty()) {
                    challengeAnswers.add(
                        mfaNonceChallenge.toBuilder().withValue(
                            marvelJwtInteractor.encodeToken(MfaNonceRequest(nonce))
                        ).build()
                    )
                }
            }
            // These flags are stored before the answers reach the view. The password flag takes
            // the explicit-reset argument as it stands.
            marvelAuthState.setBiometricPassed(isBiometricPassed)
            marvelAuthState.setPasswordPassed(isExplicitReset)
            // The login time trace starts only on this path, where answers are actually handed
            // over.
            PerformanceTraces.startLoginTimeTrace()
            postAction { view.showChallengeAnswersList(challengeAnswers) }
        } else {
            Logger2.e(IllegalStateException("Password answer is null"))
            postAction { view.showMissingAnswerError() }
        }
    }

    /**
     * With no delay given, 0 is passed to showCountdown unchanged.
     */
    fun handleBiometricResult(isDeviceSignIn: Boolean, delay: Long = 0) {
        if (isDeviceSignIn) {
            postAction { view.showDeviceSignIn() }
        } else {
            postAction { view.showCountdown(delay) }
        }
    }

    /**
     * Only an empty string fails, so whitespace passes. On failure it tracks the error, looks up
     * the dictionary entry and shows the local string together with the entry's message, which is
     * null when no entry is found.
     */
    private fun validatePassword(password: String): Boolean {
        val length = password.length
        return if (length != 0) {
            true
        } else {

            analytics.trackPasswordError()

            val entry =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.ENTER_PASSWORD")

            postAction {
                view.showPasswordFieldError(
                    R.string.sign_in_error_empty_password_input,
                    entry?.message
                )
            }
            false
        }
    }

    /**
     * Same rule as validatePassword, with its own analytics event, dictionary key and string
     * resource for the user ID field.
     */
    private fun validateUserId(userId: String): Boolean {
        val length = userId.length
        return if (length != 0) {
            true
        } else {

            analytics.trackPasswordErrorAlt()

            val entry =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.CARD_NUMBER_USERNAME_ERROR_1")

            postAction {
                view.showUserIdFieldError(
                    R.string.sign_in_error_empty_input,
                    entry?.message
                )
            }
            false
        }
    }


    fun onBiometricSetup() {
        if (biometricsUtil.isFaceUnlockSupported()) {
            analytics.trackFaceUnlock()
        } else {
            analytics.trackFingerprintUnlock()
        }
        postAction { view.showFeatureUnavailable() }
    }

    fun onAccountsChanged(isAccountRemoved: Boolean) {
        // Accounts count as visible only if OAuth entries exist and none was just removed.
        setAccountsVisible(!oAuthEntries.isEmpty() && !isAccountRemoved)
    }

    @VisibleForTesting
    fun setAccountsVisible(hasAccounts: Boolean) {
        if (hasAccounts) {
            postAction { view.showNoConnection() }
        } else {
            // Reached when entries are empty or an account was removed; the argument tells the
            // view whether the entries are really empty.
            postAction { view.setAccountsEmpty(oAuthEntries.isEmpty()) }
        }
    }

    fun onResume() {
        // The login ID is shown when biometrics already passed or saved entries exist; a null
        // display ID shows nothing. Note the second argument is the negation of the biometric
        // setting.
        if (marvelAuthState.isBiometricPassed() || !oAuthEntries.isEmpty()) {
            val displayId: String? = oAuthState.getDisplayId()
            if (null != displayId) {
                postAction {
                    view.showLoginId(
                        displayId, !oAuthState.isBiometricEnabled()
                    )
                }
            }
        }
        analytics.trackSubmitPassword()
        checkBiometricPrompt()
    }

    fun checkBiometricPrompt() {
        val sessionState = SessionState
        val isFeatureEnabledAndSettingsValid: Boolean =
            sessionState.featureSettings.biometricLoginEnabled && sessionState.featureSettings
                .loginEnabled
        val biometricsSupported =
            biometricsUtil.isDeviceEligible() && biometricsUtil.hasValidKey()
        // The hint needs all three: both feature switches on, biometrics enabled for this login,
        // and an eligible device with a valid key. Otherwise the view goes home, first hiding
        // progress when login itself is switched off.
        if (isFeatureEnabledAndSettingsValid && oAuthState.isBiometricEnabled() && biometricsSupported) {
            postAction {
                view.showBiometricHint(
                    if (biometricsUtil.isFaceUnlockSupported()) R.string.subsequent_sign_in_use_face else R.string.subsequent_sign_in_use_fingerprint
                )
            }
        } else {
            if (!sessionState.featureSettings.loginEnabled) {
                postAction { view.hideProgress() }
            }
            postAction { view.navigateToHome() }
        }
    }

    fun onNextClicked() {
        postAction { view.navigateToHome() }
    }

    /**
     * Returns true, meaning handled, only for an action while not in single-user mode; for example
     * (true, true) returns false and posts nothing.
     */
    fun onActionUp(isActionUp: Boolean, isInSingleUserMode: Boolean): Boolean {
        return if (isActionUp && !isInSingleUserMode) {
            postAction { view.showNextStep() }
            true
        } else {
            false
        }
    }

    /**
     * Same rule as onActionUp, applied to the selection flag.
     */
    fun onSetSelection(isSetSelection: Boolean, isInSingleUserMode: Boolean): Boolean {
        return if (isSetSelection && !isInSingleUserMode) {
            postAction { view.showNextStep() }
            true
        } else {
            false
        }
    }

    fun onSessionChanged(isSignedIn: Boolean) {
        if (isSignedIn) {
            // When signed in: biometric passed and enabled gives password reset; passed but not
            // enabled with no security preference gives suspended; every other case gives locked
            // out.
            if (!marvelAuthState.isBiometricPassed() || !oAuthState.isBiometricEnabled()) {
                if (marvelAuthState.isBiometricPassed() && oAuthState.isNoSecurityPreference()) {
                    postAction { view.showSuspended() }
                } else {
                    postAction { view.showLockedOut() }
                }
            } else {
                postAction { view.showPasswordReset() }
            }
        } else {
            postAction { view.showSecondaryAction() }
        }
    }

    fun onHelpClicked() {
        analytics.trackActivateNow()
        postAction { view.showReady() }
    }

    fun onCloseClicked() {
        postAction { view.showEmptyPasswordError() }
    }

    @SuppressLint("CheckResult")
    fun signIn(userId: String, password: String, isExplicitReset: Boolean) {
        val sessionState = SessionState
        // With login switched off only progress is hidden; no validation or tracking happens.
        if (!sessionState.featureSettings.loginEnabled) {
            postAction { view.hideProgress() }
        } else {
            // Both fields are validated so that each empty field reports its own error.
            val isUserIdValid = validateUserId(userId)
            // Both calls run before the check, so two empty fields both show errors.
            val isPasswordValid = validatePassword(password)
            if (isUserIdValid && isPasswordValid) {
                analytics.trackSubmitPasswordPrenetwork()
                // A held password challenge is answered at once; otherwise authorise runs and the
                // challenge is checked again in its callback.
                if (marvelAuthState.getPasswordChallenge() != null) {
                    submitChallengeAnswers(
                        userId,
                        password,
                        isExplicitReset
                    )
                } else {
                    authoriseAuthenticationsObservable.authorise(
                        { step ->
                            if (marvelAuthState.getPasswordChallenge() != null) {
                                submitChallengeAnswers(
                                    userId,
                                    password,
                                    isExplicitReset
                                )
                            } else {
                                Logger2.d("Received invalid step: %s", step.name)
                                postAction { view.showChallengeCheckFailed() }
                            }
                        },
                        { throwable ->
                            Logger2.e(throwable)
                            // Errors from authorise are logged and passed to the view as they are.
                            postAction { view.showError(throwable) }
                        }
                    )
                }
            }
        }
    }
}
