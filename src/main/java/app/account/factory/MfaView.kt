/*
 * Callbacks MfaPresenter makes on the MFA screen, adding challenge display, error messages,
 * loading, session expiry and question display to ErrorDialogView.
 */
package app.account.factory

import androidx.annotation.StringRes
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface MfaView : ErrorDialogView {
    fun showChallenges(challenges: MutableList<AuthChallenge>?)
    fun showErrorMessage(@StringRes errorMsg: Int, validMessage: String?)
    fun hideLoading()
    fun showSessionExpired()
    fun setAccountId(accountId: String?)
}
