/*
 * Handles the sign-in username screen by logging each user action through SignInAnalytics and then
 * passing a matching call to SignInUsernameView through withView. Only username submission has
 * logic, and it chooses between an error and navigation to sign-in.
 */
package signin.username

import app.environment.EnvironmentUrls
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import com.mivaria.banking.R

class SignInUsernamePresenter(private val analytics: SignInAnalytics, environmentUrls: EnvironmentUrls, private val errorDictionaryMapper: ErrorDictionary) : ViewPresenter<SignInUsernameView>() {
    /**
     * The URL is read once at construction, so later taps open the link in effect when the
     * presenter was built.
     */
    private val helpUrl: String = environmentUrls.helpCentreUrl

    fun onCreateAccountClicked() {
        analytics.trackSignUpEntered()
    }

    fun onActivateNowClicked() {
        analytics.onActivateNowClicked()
        withView { view.navigateToSignUp() }
    }

    fun onHelpIconClicked() {
        analytics.onUsernameHelpIconClicked()
        withView { view.openUrl(helpUrl) }
    }

    fun onHelpMeSignInClicked() {
        analytics.onHelpMeSignInClicked()
        withView { view.showSignInHelp() }
    }

    /**
     * Only a zero-length id is rejected, so a whitespace-only id still goes to sign-in. The
     * dictionary message may be null, and the view also gets a string resource.
     */
    fun onUsernameSubmitted(userId: String) {
        if (userId.isEmpty()) {
            val errorEntry =
                errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.CARD_NUMBER_USERNAME_ERROR_1")
            withView {
                view.showErrorMessage(
                    R.string.sign_in_error_empty_input,
                    errorEntry?.message
                )
            }
            analytics.onSignUpStarted()
        } else {
            withView { view.navigateToSignIn(userId) }
        }
    }

    fun onScreenOpened(){
        withView { view.hideKeyboard() }
    }
}
