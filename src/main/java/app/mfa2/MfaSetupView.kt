/*
 * Holds the callbacks MfaSetupPresenter posts while submitting: start, hiding progress, success
 * with the nonce, timeout, service-unavailable and retry.
 */
package app.mfa2

import app.ui2.ErrorDialogView
import modalerror.ErrorEntry

interface MfaSetupView : ErrorDialogView {
    fun showRetryDialog()
    fun showSetupSuccess(token: String, isFirstSetup: Boolean)
    fun showServiceUnavailable()
    fun hideProgress()
    fun showSetupStarted()
    fun timeout()
    fun showTimeoutMessage(errorEntry: ErrorEntry?)
}
