/*
 * Declares the screen operations a two-step set-up presenter can call on its view, and extends
 * SessionBase. Members with a body, whether empty or returning false as isInterceptMode does, act
 * as defaults, so an implementer overrides only what its screen needs. The rest are abstract and
 * every implementer must supply them. Dialog methods take a nullable ErrorEntry, so callers may
 * pass none.
 */
package app.twostep

import androidx.annotation.StringRes
import app.ui2.SessionBase
import com.mivaria.banking.R
import modalerror.ErrorEntry

interface TwoStepVerificationSetupView : SessionBase {

    fun showEmptyState()

    fun showInvalidCodeError(message: String)

    fun showTitleAndMessage(@StringRes titleRes: Int, @StringRes messageRes: Int)

    fun showRetry() {}

    fun setSubmitEnabled(isEnabled: Boolean) {}

    fun showLoading() {}

    fun showStatusMessage(message: String)

    fun hideLoading() {}

    /**
     * When a caller omits messageRes, the confirmation failure string from R is passed; the
     * ErrorEntry may be null.
     */
    fun showErrorDialog(error: ErrorEntry?, @StringRes messageRes: Int = R.string.two_step_setup_lock_confirmation_failure_message)

    fun showInfoDialog(error: ErrorEntry?)

    /**
     * All four arguments are nullable, so an implementer must handle a missing title, message,
     * label or retry entry.
     */
    fun showDetailDialog(title: String?, message: String?, positiveLabel: String?, retryAction: ErrorEntry?)

    fun navigateBack()

    fun onEnterScreen() {

    }

    fun onLeaveScreen() {

    }

    fun dismissDialog() {}

    fun showScreenLockPrompt() {}

    fun closeScreen()

    fun setProgressVisible(isVisible: Boolean)

    fun showDeviceName()

    fun showConfirmation()

    fun showOptionalPrompt() {

    }

    fun hideOptionalPrompt() {

    }

    fun showContactSupport() {}

    fun showSuccess()

    fun showSetupComplete()

    fun showFinished()

    fun enableSubmit()

    fun showCancelPrompt()

    fun showHelpCentre()

    fun showSkipPrompt()

    fun showCloseScreen() {}

    fun showDeactivateDialog()

    fun showConfirmDialog()

    fun showRemoveDevice() {}

    fun showSignInCancelled()

    fun showScreenLockSet() {}

    fun showLockSetup() {}

    fun showNoDeviceLock() {}

    fun showTrustDevicePrompt()

    fun showNotificationPrompt()

    fun showHelpLink()

    fun showRetryButton()

    // Members the set-up screen (TwoStepVerificationFragment) implements beside those above.
    fun isInterceptMode(): Boolean = false

    fun hideSubtitle() {}

    fun showOrganicSubtitle() {}

    fun showLightningError() {}

    fun showLoadError() {}

    fun showLockConfirmation() {}

    fun goBack() {}

    fun onSetupFinished(completed: Boolean) {}

    fun showActivateDialog() {}

    fun showRememberDeviceDialog() {}

    // And those the intercept (TwoStepVerificationInterceptFragment) implements.
    fun onSetupStateChanged() {}

    fun hideHeaderContainer() {}

    fun hideDeviceInfoLayout() {}
}
