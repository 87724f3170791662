/*
 * Lists the screen actions SubsequentSignInPresenter may ask for, on top of ErrorDialogView; the
 * presenter calls them through postAction. The two field-error methods take a string resource as
 * the local message plus optional dictionary text, which may be null when no entry or message
 * exists.
 */
package app.factory.service

import androidx.annotation.StringRes
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface SubsequentSignInView : ErrorDialogView {
    fun navigateToHome()
    fun showLockedOut()
    fun showSuspended()
    fun showReady()
    fun showBiometricHint(promptText: Int)
    fun showFeatureUnavailable()
    fun setAccountsEmpty(empty: Boolean)
    fun showNoConnection()
    fun openUrl(url: String)
    fun showNextStep()
    fun hideProgress()
    fun dismissView()
    fun showDeviceSignIn()
    fun showCountdown(delay: Long)
    fun showSecondaryAction()
    fun showEmptyPasswordError()
    fun showPasswordReset()
    fun showMissingAnswerError()
    fun showPasswordFieldError(@StringRes errorMessage: Int, message: String?)
    fun showUserIdFieldError(@StringRes userErrorMessage: Int, message: String?)
    fun showChallengeAnswersList(challengeAnswers: List<AuthChallenge>)
    fun showChallengeCheckFailed()
    fun showError(throwable: Throwable?)
    fun showLoginId(displayId: String, isBiometricEnabled: Boolean)
}
