/*
 * Screen operations that BiometricLoginPresenter calls, on top of those inherited from
 * ErrorDialogView. Most Boolean arguments carry the face-unlock support flag the presenter reads
 * from BiometricsUtil, while showErrorState gets the caller's own flag.
 */
package app.auth.ui

import app.ui2.ErrorDialogView
import modalerror.ErrorEntry

interface LoginView : ErrorDialogView {

    fun showPasswordLogin()
    fun showBiometricSetupPrompt()
    fun showPinLogin()
    fun showRetryPrompt()
    fun setBiometricToggle(enabled: Boolean)
    fun showErrorState(show: Boolean)
    fun showIdentityError()
    fun showBiometricFallback(enabled: Boolean)
    fun showLoader()
    fun navigateToHome()
    fun onAnimationEnd()
    fun setBiometricEnabled(enabled: Boolean)
    fun showErrorDialog(errorCode: String, title: String, message: String, errorEntry: ErrorEntry?)
    fun showPasswordFallback(enabled: Boolean)
    fun showBiometricLogin()
}
