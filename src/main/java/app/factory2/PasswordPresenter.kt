/*
 * Drives the password sign-in screen. The view reports user actions by calling these methods, each
 * event is logged through PasswordAnalytics, and replies go back to PasswordView inside runOnView.
 * signIn checks the login feature flag, validates both inputs, and then asks OAuthAuthorizer to
 * authorise. On success, sendSignIn answers the auth challenge held in MarvelAuthState and passes
 * the answer to the view; on failure, the error is logged and a sign-in error is shown. The
 * presenter keeps no mutable state of its own, and it reads the challenge only at the moment of
 * sending.
 */
package app.factory2

import android.annotation.SuppressLint
import app.auth.model.MarvelAuthState
import app.auth.oauth.OAuthAuthorizer
import app.auth2.AuthChallenge
import app.auth2.LoginRequest
import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.log.Logger2
import app.perf.PerformanceTraces
import app.session4.SessionState
import app.ui2.ViewPresenter
import auth.oauth.JwtCodec
import com.mivaria.banking.R

data class PasswordPresenter(
    private val analytics: PasswordAnalytics,
    private val environmentUrls: EnvironmentUrls,
    private val sessionState: SessionState,
    private val errorDictionaryMapper: ErrorDictionary,
    private val marvelAuthState: MarvelAuthState,
    private val marvelJwtInteractor: JwtCodec,
    private val authoriseAuthenticationsObservable: OAuthAuthorizer
) : ViewPresenter<PasswordView>() {

    /**
     * Read once at construction, and opened by onHelpIconClicked.
     */
    private val baseUrl: String = environmentUrls.localizedBaseUrl

    /**
     * Only an empty string fails, so a blank id such as " " passes; the dictionary message may be
     * null, and the view receives the string resource alongside it.
     */
    private fun validateUserIdInput(userId: String): Boolean {
        var valid = true
        if (userId.isEmpty()) {
            val userNameErrorEntry = errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.CARD_NUMBER_USERNAME_ERROR_1")
            runOnView {
                view.showEmptyInputError(R.string.sign_in_error_empty_input, userNameErrorEntry?.message)
            }
            analytics.trackEnterPasswordContinue()
            valid = false
        }
        return valid
    }

    private fun validatePasswordInput(password: String): Boolean {
        var valid = true
        if (password.isEmpty()) {
            val passwordErrorEntry = errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.ENTER_PASSWORD")
            runOnView {
                view.showEmptyPasswordError(R.string.sign_in_error_empty_password_input, passwordErrorEntry?.message)
            }
            analytics.trackEnterPasswordStart()
            valid = false
        }
        return valid
    }

    fun onShowPasswordChanged(checked: Boolean) {
        if (checked) {
            analytics.trackShowPassword()
        }
    }

    fun onHelpSignInClicked() {
        analytics.trackHelpMeSignIn()
        runOnView {
            view.navigateToHelp()
        }
    }

    fun onBackClicked() {
        runOnView {
            view.navigateBack()
        }
    }

    @SuppressLint("CheckResult")
    fun signIn(userId: String, password: String) {
        analytics.trackSignInButtonClicked()
        // With login disabled in feature settings, the screen skips validation and authorisation
        // and simply moves on.
        if (!sessionState.featureSettings.loginEnabled) {
            runOnView {
                view.navigateToNextScreen()
            }
            return
        }
        // Both validators run before the combined check, so empty-id and empty-password errors can
        // both be shown at once; putting the calls straight into && would skip the second
        // validator whenever the first failed.
        val userIdIsValid = validateUserIdInput(userId)
        val passwordIsValid = validatePasswordInput(password)
        if (userIdIsValid && passwordIsValid) {
            analytics.trackSubmitPassword()
            PerformanceTraces.startLoginTimeTrace()
            // The first lambda runs once authorisation succeeds and sends the credentials; the
            // second receives the failure.
            authoriseAuthenticationsObservable.authorise({ sendSignIn(userId, password) }, { throwable ->
                Logger2.e(throwable)
                runOnView {
                    view.showSignInError()
                }
            })
        }
    }

    fun onSignUpStarted() {
        analytics.trackSignUpEnterPassword()
    }

    fun onHelpIconClicked() {
        analytics.trackSignUpHelpIconClicked()
        runOnView {
            view.openUrl(baseUrl)
        }
    }

    // Answers the current challenge with the credentials encoded as a token
    private fun sendSignIn(userId: String, password: String) {
        val challengeAnswers = ArrayList<AuthChallenge>()
        val marvelChallenge = marvelAuthState.authChallenge
        // If there is no current challenge, the list stays empty and the user gets the generic
        // sign-in error.
        if (marvelChallenge != null) {
            val result = marvelChallenge.toBuilder()
                .withValue(marvelJwtInteractor.encodeToken(LoginRequest.LoginRequestBuilder()
                    .withLogin(userId)
                    .withPassword(password)
                    .build()))
                .build()
            challengeAnswers.add(result)
        }

        if (challengeAnswers.isNotEmpty()) {
            runOnView {view.submitChallengeAnswers(challengeAnswers) }
        } else {
            runOnView { view.showSignInError() }
        }
    }
}
