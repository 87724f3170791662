/*
 * View contract for the DAA step: it shows an auth challenge list for a given stage or the decline
 * screen, and it inherits error dialogs from ErrorDialogView.
 */
package app.daa

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.ui2.ErrorDialogView

interface DaaView : ErrorDialogView {
    fun showChallenge(submitChallengeAnswers: List<AuthChallenge>, stage: MarvelAuthState.Step)
    fun showDeclineScreen()
}
