/*
 * Presenter for the DAA access agreement step that records each user choice through DaaAnalytics
 * before telling the DaaView what to show. Selecting the agreement, whether plainly accepted or
 * decline-accepted, passes the current challenge to the view at the ACCESS_AGREEMENT_CHALLENGE
 * stage. A confirmed decline opens the decline screen instead. All view calls go through withView.
 */
package app.daa

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.ui2.ViewPresenter

class DaaPresenter(
    private val analytics: DaaAnalytics,
    private val marvelAuthState: MarvelAuthState
) : ViewPresenter<DaaView>() {

    fun onSignInClicked() {
        analytics.trackDaaSignIn()
    }

    fun onAccessAgreementSelected(declineAccepted: Boolean) {
        declineAccepted.apply {
            // A true flag records the decline-accept event and false records the plain accept
            // event; the challenge submission that follows is the same in both cases.
            if (declineAccepted) {
                analytics.trackDaaDeclineAccept()
            } else {
                analytics.trackDaaAccept()
            }
        }
        // The list holds the current challenge from MarvelAuthState when there is one and is empty
        // otherwise; it is passed to the view either way.
        submitChallengeAnswers(arrayListOf<AuthChallenge>().apply {
            marvelAuthState.currentChallenge()?.let { add(it) }
        })
    }

    fun onDeclineConfirmed() {
        analytics.trackDaaDecline()
        notifyChallengeDone()
    }

    /**
     * Cancelling a decline only records analytics and leaves the view unchanged.
     */
    fun onDeclineCancelled() {
        analytics.trackDaaDeclineCancel()
    }

    private fun submitChallengeAnswers(challengeAnswers: ArrayList<AuthChallenge>) {
        withView {
            view.showChallenge(
                submitChallengeAnswers = challengeAnswers,
                stage = MarvelAuthState.Step.ACCESS_AGREEMENT_CHALLENGE
            )
        }
    }

    private fun notifyChallengeDone() {
        withView { view.showDeclineScreen() }
    }
}
