/*
 * Declares what the sign-in and signup presenters can ask of their screen, on top of
 * ChallengeAuthenticator and ErrorDialogView. It covers spinners and loading, notices and many
 * error-dialog variants, biometric prompts, night mode and legal screens. It also covers push
 * verification, card and recovery screens, and the final completeSignIn. It holds no logic: the
 * implementing screen decides how each call looks, and the presenter decides the order of calls.
 */
package app.auth.challenge

import androidx.annotation.StringRes
import app.auth4.ChallengeAuthenticator
import app.biometrics.BiometricDialog
import app.event.TrackedEvent
import app.auth.model.MarvelAuthState
import sso.errors.SsoHardStopError
import app.login.model.DcvQuestionnaire
import app.nis.NisCode
import app.ui2.ErrorDialogView
import app.ui2.VerificationState
import com.mivaria.banking.R
import modalerror.ErrorEntry
import privitor.PriviTorStatusUiModel

interface SignupView : ChallengeAuthenticator, ErrorDialogView {

    fun hideSpinner()
    fun showOfflineNotice()
    fun showSubtitle(subtitle: String)
    fun showMessage(message: String?)
    fun showNotice(message: String)

    fun openBiometricPrompt()
    fun showFingerprintRetry()
    fun openSupport()
    fun enableSubmit()
    /**
     * This method and showErrorWithTitles, showTitledError, showGenericError, showActionDialog and
     * showWarningDialog all take a request key, an optional title and message, and the ErrorEntry
     * behind them.
     */
    fun showDetailedError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun submitSubsequentSignIn()


    fun setRememberMe(remember: Boolean)

    fun showHeader(header: String)
    fun showException(throwable: Throwable?)
    fun showSignInPreferences()
    fun dismissDialogs()

    fun clearErrors()

    /**
     * title defaults to R.string.error_generic_title, so callers that want the generic heading
     * pass only the entry, which may be null.
     */
    fun showErrorDialog(
        errorEntry: ErrorEntry?,
        @StringRes title: Int = R.string.error_generic_title)

    fun showThrowableDialog(errorThrowable: Throwable?, errorEntry: ErrorEntry?)

    fun showDisclaimer()
    fun showErrorWithTitles(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun showSecurityQuestion(nisCode: NisCode)
    fun showInfoDialog(title: String?, message: String?, error: ErrorEntry?)
    fun showConfirmDialog()
    fun timeout()
    fun showRetryPrompt()
    fun showUnlockPrompt()
    fun setBiometricEnabled(isForce3rdParty: Boolean)
    fun disableNightMode()
    fun navigateToAlertsSubscribeIntercept()
    fun showTermsScreen()
    fun showPrivacyNotice()
    fun showSecurityNotice()
    fun showLegalText()
    fun showTitledDialog(title: String?, message: String?, error: ErrorEntry?)
    fun showTitledError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun setLoading(loading: Boolean)
    fun showEmptyState()
    /**
     * action may be null; code is a text key, such as the "signup-enterpassword" that
     * SignupStepHandler passes with its resubmit lambda.
     */
    fun showActionWithRetry(action: (() -> Unit)?, code: String?, error: ErrorEntry?)
    /**
     * Receives the auth state to continue from, which may be null.
     */
    fun resumeFlow(authState: MarvelAuthState?)
    val promptText: String?
    fun onError()
    fun startCountdown(duration: Long)
    fun showTimeoutWarning()
    fun showSessionExpired()
    fun showExitPrompt()
    fun showSetupComplete()
    fun showHelpLink()
    fun finishFlow()
    fun showEmailHint(source: String)
    fun showCodeEntry()
    fun showOtpEntry()
    /**
     * Takes a temporary access token and an optional DcvQuestionnaire.
     */
    fun showSelection(tempAccessToken: String, questionnaire: DcvQuestionnaire?)
    fun showPair(title: String?, message: String?)
    /**
     * Both selectors receive the TrackedEvent of the interaction that opened them.
     */
    fun showAccountSelector(interaction: TrackedEvent)
    fun showDeviceList(interaction: TrackedEvent)
    fun showStepProgress()
    fun showWelcome()

    // What SignInPresenter asks of its view, in the forms PreAuthActivity takes them.
    fun showBlockingSpinner()
    fun hideBlockingSpinner()
    fun showGenericError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun showServiceUnavailable()
    fun showFieldError(code: Int, message: String?)
    fun showWalletRootWarning()
    fun enableNightMode()
    fun followSystemNightMode()
    /**
     * The presenter builds the BiometricDialog.Builder, and the view only shows it.
     */
    fun showBiometricPrompt(biometricsBuilder: BiometricDialog.Builder)
    fun showBiometricPromptCancel()
    fun showGeneralError()
    fun showAkyceHardStop(accessToken: String?, title: String?)
    fun showSoftUpgradeIntercept()
    fun showActionDialog(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun showWarningDialog(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?)
    fun showDeviceNotification()
    fun showPriviTorFullPageError(code: String?, title: String?, message: String?)
    /**
     * pushData is nullable, matching the VerificationState that PushNotificationRouter checks for
     * null.
     */
    fun showPriviTorVerification(pushData: VerificationState?)
    fun showNewCard(enabled: Boolean)
    /** After a later password sign-in: the option to keep the customer's card, unless the device keeps it already. */
    fun showSavedCardOption(hasSavedCard: Boolean)

    /** The access agreement the bank asks to accept during sign-in. */
    fun showAccessAgreement()
    /**
     * Adds the SsoHardStopError content, which may be null, to the usual title, message and entry.
     */
    fun showCardReplacementExpired(title: String?, message: String?, errorEntry: ErrorEntry?, content: SsoHardStopError?)
    /**
     * accessToken is required, while the encrypted user id may be null.
     */
    fun showPasswordRecovery(encryptedUserId: String?, accessToken: String)
    fun showRecoverableError()
    fun showCvvExpired()
    fun showAppUnavailable()
    fun clearPresenterState()
    fun completeSignIn()
}
