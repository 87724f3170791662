/*
 * Screen contract for the new-CVV flow: submit enable state, error display, the pre-30 hint,
 * call-us, challenge hand-off and the two continue navigations.
 */
package app.mapping

import androidx.annotation.StringRes
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface NewCvvView : ErrorDialogView {
    fun navigatePre30Next()
    fun showCvvError(@StringRes errorMsgId: Int, errorMsg: String?)
    fun navigatePost30Next()
    fun showCallUs()
    fun enableSubmit()
    fun hideCvvError()
    fun showPre30Hint()
    fun disableSubmit()
    fun showChallengeAnswers(challenges: List<AuthChallenge>, stage: MarvelAuthState.Step)
}
