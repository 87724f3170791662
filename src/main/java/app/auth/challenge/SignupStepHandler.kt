/*
 * Decides what happens when the sign-in step ends. At PASSWORD_CHALLENGE it posts a retry prompt
 * with code "signup-enterpassword". At any other stage it tells the view to time out.
 */
package app.auth.challenge

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge

internal class SignupStepHandler(
    private val stage: MarvelAuthState.Step,
    private val presenter: SignInPresenter,
    private val challenges: List<AuthChallenge>,
    private val oauthKey: String,
    private val signedKey: String
) : () -> Unit {

    override fun invoke() {
        if (stage == MarvelAuthState.Step.PASSWORD_CHALLENGE) {
            presenter.post {
                // The retry lambda reuses the challenges, stage and keys captured at construction,
                // so each retry resends exactly those.
                presenter.view.showActionWithRetry({
                    presenter.submitChallengeAnswers(challenges, stage, oauthKey, signedKey)
                }, "signup-enterpassword", null)
            }
        } else {
            presenter.postToView { presenter.view.timeout() }
        }
    }
}
