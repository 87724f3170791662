/*
 * Defines what the username presenter asks its screen to do: navigate, open links, show help or
 * errors, and hide the keyboard.
 */
package signin.username

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView

interface SignInUsernameView : ErrorDialogView {

    fun navigateToSignUp()

    fun openUrl(url: String)

    fun showSignInHelp()

    fun showErrorMessage(@StringRes messageResId: Int, message: String?)

    fun hideKeyboard()

    fun navigateToSignIn(userId: String)
}
