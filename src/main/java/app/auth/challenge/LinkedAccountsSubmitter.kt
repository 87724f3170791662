/*
 * Resubmits challenges for a fixed stage. Each challenge is rebuilt through
 * MarvelAuthState.applyState with the presenter's current auth state and gets back its entered
 * value. The rebuilt list is then passed to submitChallenge.
 */
package app.auth.challenge

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge

internal class LinkedAccountsSubmitter(
    private val challenges: List<AuthChallenge>,
    private val presenter: SignInPresenter,
    private val stage: MarvelAuthState.Step
) : (MarvelAuthState.Step) -> Unit {

    override fun invoke(it: MarvelAuthState.Step) {
        // Rebuild each challenge for the current auth state and carry over its entered value
        val updatedChallenges = ArrayList<AuthChallenge>()
        challenges.forEach { challenge ->
            val handler = MarvelAuthState.applyState(challenge, presenter.marvelAuthState)
            // Challenges for which applyState returns null are dropped, so the submitted list can
            // be shorter than the input, or empty.
            handler?.apply {
                value = challenge.value
                updatedChallenges.add(this)
            }
        }
        presenter.submitChallenge(updatedChallenges, stage)
    }
}
