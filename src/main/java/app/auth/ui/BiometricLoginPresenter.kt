/*
 * Turns login and biometric events into LoginView calls: each public method may log an analytics
 * event, reads OAuthStateManager and BiometricsUtil, and hands the result to the view through
 * runOnView. The presenter declares no mutable state of its own. The biometric-enabled setting
 * lives in authState, and face-unlock support is read again on every call. The only authState
 * change it makes is disableBiometric. That is reached from refreshBiometricState when an eligible
 * device lacks the setting or a valid key, and from onSignInResult when biometrics are on. Errors
 * split by code: NIS001 gets a titled dialog, any other code the plain error state.
 */
package app.auth.ui

import app.biometrics.BiometricsAnalytics
import app.biometrics.BiometricsUtil
import app.errors6.ErrorDictionary
import app.nis.NisCode
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import auth.oauth.OAuthStateManager
import com.mivaria.banking.R
import modalerror.ErrorEntry

/**
 * Presenter for Biometric Login.
 */
class BiometricLoginPresenter(
    private val authState: OAuthStateManager,
    private val biometricsUtil: BiometricsUtil,
    private val analytics: BiometricsAnalytics,
    private val stringResourceProvider: ResourceStringProvider,
    private val errorDictionaryMapper: ErrorDictionary
) : BasePresenter<LoginView>() {

    // ═══════════════════════════════════════════════════════════════════
    // Public Actions
    // ═══════════════════════════════════════════════════════════════════

    /** Starts login flow and tracks analytics. */
    fun onLoginStarted() {
        analytics.trackDigitalAccessAgreement()

        runOnView { view.showLoader() }
    }

    /** Handles login completion and biometric enable prompt. */
    fun onLoginCompleted() {
        analytics.trackEnableModal()

        runOnView { view.navigateToHome() }
        runOnView { view.setBiometricToggle(biometricsUtil.isFaceUnlockSupported()) }
    }

    /** Handles user skipping the biometrics enable option. */
    fun onBiometricsSkipped() {
        analytics.trackModalNotNow()
        refreshBiometricToggle()
    }

    /**
     * Reads face-unlock support once and passes that same flag to every view call below. Trace for
     * an eligible device with biometrics on but no valid key: disableBiometric, then
     * setBiometricEnabled(flag), then showRetryPrompt. With a valid key, the toggle is set and the
     * view goes home instead.
     */
    fun refreshBiometricState() {
        val biometricEnabledInRegion = biometricsUtil.isFaceUnlockSupported()

        runOnView {
            if (biometricEnabledInRegion) {
                view.showBiometricLogin()
            } else {
                view.showPasswordLogin()
            }
        }

        if (biometricsUtil.isDeviceEligible()) {
            runOnView { view.showBiometricSetupPrompt() }
            runOnView { view.showPinLogin() }

            if (authState.isBiometricEnabled() && biometricsUtil.hasValidKey()) {
                runOnView { view.setBiometricToggle(biometricEnabledInRegion) }
                runOnView { view.navigateToHome() }
            } else {
                authState.disableBiometric()
                runOnView { view.setBiometricEnabled(biometricEnabledInRegion) }
                runOnView { view.showRetryPrompt() }
            }
        } else {
            runOnView { view.showPasswordFallback(biometricEnabledInRegion) }
            runOnView { view.showIdentityError() }
        }
    }

    /**
     * biometricsSupported only reaches showErrorState, and the NIS001 path ignores it. The code
     * must equal NisCode.NIS001.value exactly to get the dialog.
     */
    fun onAuthError(biometricsSupported: Boolean, responseBodyError: String) {

        // NIS001 gets a dialog built from the error dictionary, other codes the plain error state
        if (responseBodyError == NisCode.NIS001.value) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(responseBodyError)
            runOnView {
                showNonTwoStepError(responseBodyError, errorEntry)
            }

            // Returning here keeps the generic error state from also being shown after the dialog.
            return
        }

        runOnView {
            view.showErrorState(biometricsSupported)
        }
    }

    fun onTransitionEnd() {
        runOnView { view.onAnimationEnd() }
    }

    fun refreshBiometricToggle() {
        runOnView { view.setBiometricEnabled(biometricsUtil.isFaceUnlockSupported()) }
    }

    fun trackScreen(modalName: String?) {
        analytics.trackGenericErrorDetails(modalName)
    }

    fun trackEvent(modalName: String?) {
        analytics.trackGenericError(modalName)
    }

    fun trackDismissal() {
        analytics.trackManageScreen()
    }

    /**
     * When the stored setting is on, this switches it off, shows the retry prompt and logs
     * toggle-off. When it is off, it logs toggle-on and shows the fallback without touching
     * authState.
     */
    fun onSignInResult() {
        if (authState.isBiometricEnabled()) {
            disableBiometric()
            runOnView { view.showRetryPrompt() }
            runOnView { view.setBiometricEnabled(biometricsUtil.isFaceUnlockSupported()) }
            analytics.trackToggleOff()
        } else {
            analytics.trackToggleOn()
            runOnView { view.showBiometricFallback(biometricsUtil.isFaceUnlockSupported()) }
        }
    }

    private fun disableBiometric() {
        authState.disableBiometric()
    }

    /**
     * Called from inside the runOnView block in onAuthError, so it uses view directly. Title and
     * message each fall back to a generic string resource when the entry is null, and the entry
     * itself is still passed on, possibly null.
     */
    private fun showNonTwoStepError(responseCode: String, errorEntry: ErrorEntry?) {
        val title = errorEntry?.title ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_heading)
        val message = errorEntry?.message ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_text)
        view.showErrorDialog(responseCode, title, message, errorEntry)
    }
}
