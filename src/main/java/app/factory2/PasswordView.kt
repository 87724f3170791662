/*
 * Lists the calls PasswordPresenter makes on the password screen, on top of ErrorDialogView:
 * navigation, input errors, challenge submission, opening a URL and showing progress. Each error
 * method takes a string resource plus an optional dictionary message.
 */
package app.factory2

import androidx.annotation.StringRes
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface PasswordView : ErrorDialogView {

    fun navigateToHelp()

    fun navigateToNextScreen()

    fun showEmptyInputError(@StringRes messageResId: Int, errorMessage: String?)

    fun showEmptyPasswordError(@StringRes messageResId: Int, errorMessage: String?)

    fun submitChallengeAnswers(challengeAnswers: List<AuthChallenge>)

    fun navigateBack()

    fun showSignInError()

    fun openUrl(url: String)

    fun showProgress()
}
