package app.auth4

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import com.mivaria.nova.navigator.params.MfaSetupFlow

/**
 * Implemented by the hosting context. BaseAuthenticatorFragment throws in onAttach when its
 * context does not implement this interface.
 */
interface ChallengeAuthenticator {

    fun navigateToMfaSetup(
        token: String,
        flowType: MfaSetupFlow,
    )

    /** The security questions are set up: sign-in goes on with the nonce the setup answered. */
    fun onMfaSetupComplete(nonce: String, sendSMS: Boolean)

    fun navigateForward()

    fun navigateBack()

    fun navigateToHome()

    fun navigateToLogin()

    /** Back to the sign-in screen, from a page that ends the flow (locked out, errors, password reset notice). */
    fun returnToSignIn()

    fun setLoadingVisible(visible: Boolean)

    fun showError()

    fun showLockout()

    fun showProgress()

    fun hideProgress()

    fun showRetry()

    fun submitChallenges(
        challenges: List<AuthChallenge>,
        stage: MarvelAuthState.Step
    )

    fun onBack()

    fun onCancel()

    fun onContinue()

    fun onDone()

    fun onSkip()

    fun onResendCode()

    fun setFieldState(
        fieldId: String,
        enabled: Boolean
    )

    fun showDialog(
        title: String,
        message: String,
        buttonText: String
    )

    fun dismissDialog()

    /**
     * title and message default to null, so callers may pass only the challenges and stage.
     */
    fun answerChallenges(
        challenges: List<AuthChallenge>,
        stage: MarvelAuthState.Step,
        title: String? = null,
        message: String? = null,
    )

    fun hideKeyboard()

    /** The username entered on the first sign-in screen. */
    fun submitUsername(username: String)

    /** Starts sign-in over, as the user now current (after users are switched or removed). */
    fun restartSession()

    /** The remember-me choice: true to remember the user. */
    fun onToggleChanged(enabled: Boolean)

    /** A challenge page is passed: sign-in goes on with the flow's next step (device verification). */
    fun continueAuthentication()

    /** A challenge page ends the flow: sign-in completes (device verification). */
    fun completeAuthentication()

    /** The sign-in preference (biometric or password) is chosen: sign-in goes on. */
    fun onSignInPreferenceComplete()

    /** The welcome (onboarding) pages are done with: sign-in goes on from where they were shown. */
    fun openSignIn()

    /** The welcome intercept's get started: the onboarding pages. */
    fun openGetStarted()
}
