/*
 * Presenter for the remember-me part of sign-in. Each click handler first records its analytics
 * event, then asks the SignInView to navigate, dismiss, or switch the biometrics setting. All view
 * calls go through withView.
 */
package app.signin

import app.biometrics.BiometricsUtil
import app.ui2.ViewPresenter

class SignInPresenter(
    private val analytics: SignInAnalytics,
    private val biometricsUtil: BiometricsUtil
) : ViewPresenter<SignInView>() {
    fun onContinueClicked() {
        analytics.trackSignupRememberMe()

        // When face unlock is supported the flow goes straight to home; otherwise the biometric
        // setup screen is shown.
        if (biometricsUtil.isFaceUnlockSupported()) {
            navigateToNext()
        } else {
            navigateToBiometricSetup()
        }
    }

    /**
     * This handler and onYesPopupClicked both end by enabling biometrics on the view. They differ
     * only in the event sent: this one sends "remember me yes popup" and the other sends "remember
     * me yes".
     */
    fun onRememberMeYesClicked() {
        analytics.trackRememberMeYesPopup()
        showBiometricPrompt()
    }

    /**
     * Declining turns biometrics off on the view without navigating, whereas onNoThanksClicked
     * dismisses the view.
     */
    fun onRememberMeNoClicked() {
        analytics.trackDontRememberPopup()
        disableBiometricsAndNavigate()
    }

    fun onNoThanksClicked() {
        analytics.trackRememberMeNoThanks()
        navigateBack()
    }

    fun onYesPopupClicked() {
        analytics.trackRememberMeYes()
        showBiometricPrompt()
    }

    private fun navigateToNext() = withView {
        view.showHome()
    }

    private fun navigateToBiometricSetup() = withView {
        view.showBiometricSetup()
    }

    private fun disableBiometricsAndNavigate() = withView {
        view.setBiometricsEnabled(false)
    }

    /**
     * This only sets the biometrics flag to true on the view; any prompt is left to the view.
     */
    private fun showBiometricPrompt() = withView {
        view.setBiometricsEnabled(true)
    }

    private fun navigateBack() = withView {
        view.dismiss()
    }
}
