/*
 * Declares the screen operations that the two-step push presenter calls through postToView. They
 * cover prompt content, the biometric and device-lock steps, progress and loading, and the
 * success, denied and error outcomes.
 */
package app.di.session

import androidx.annotation.StringRes
import app.biometrics.BiometricDialog
import app.inject2.PriviTorPushNotificationDetails
import app.ui2.ErrorDialogView
import com.mivaria.banking.R
import modalerror.ErrorEntry

interface TwoStepVerificationPNView : ErrorDialogView {
    /**
     * The title defaults to the generic error title. The presenter always passes a null dialog and
     * relies on this default.
     */
    fun showErrorDialog(dialog: ErrorEntry?, @StringRes title: Int = R.string.error_generic_title)
    fun showDenied(message: String?)
    fun showBiometricPrompt(builder: BiometricDialog.Builder)
    fun showRetry()
    fun showYesNoButtons(yesLabel: String, noLabel: String)
    fun showMoreDetails(details: PriviTorPushNotificationDetails?)
    fun showLockTitle(title: String)
    fun setProgressVisible(loading: Boolean)
    fun setDialog(dialog: ErrorEntry?)
    fun navigateToSuccess()
    fun showContent()
    fun showDeviceLockSettings()
    fun showBody(description: CharSequence, linkText: CharSequence)
    fun setTitle(identifier: String)
    fun showError(message: String?)
    fun showLoadingState()
}
