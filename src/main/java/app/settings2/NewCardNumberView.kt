/*
 * Screen contract the new card number presenter calls into, adding flow switching, challenge
 * navigation, help and validation error display to the error dialog view.
 */
package app.settings2

import androidx.annotation.StringRes
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface NewCardNumberView : ErrorDialogView {
    fun showPre30Flow()
    fun showStandardFlow()
    fun goToChallenge(challenges: List<AuthChallenge>, stage: MarvelAuthState.Step)
    fun openHelp()
    fun enableContinue()
    fun resetForm()
    fun showPre30Prompt()
    fun showValidationError(@StringRes resId: Int, errorMessage: String?)
    fun showEmptyCardError()
}
