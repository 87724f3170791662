/*
 * Answers the biometric challenge with the given Signature. At BIOMETRIC_CHALLENGE it asks
 * preAuthNavHandler for signed answers and submits them with the current oauthKey and signedKey.
 * If the builder returns null, nothing is submitted. Any other step goes to handleGenericError.
 */
package app.auth.challenge

import app.auth.model.MarvelAuthState
import java.security.Signature

internal class BiometricChallengeStep(
    private val presenter: SignInPresenter,
    private val signature: Signature
) : (MarvelAuthState.Step) -> Unit {

    override fun invoke(step: MarvelAuthState.Step) {
        when (step) {
            MarvelAuthState.Step.BIOMETRIC_CHALLENGE -> {
                presenter.preAuthNavHandler
                    .buildSignedBiometricAnswers(signature)
                    ?.let {
                        presenter.submitChallengeAnswers(it,
                            MarvelAuthState.Step.BIOMETRIC_CHALLENGE,
                            presenter.marvelAuthState.oauthKey,
                            presenter.marvelAuthState.signedKey)
                    }
            }
            else -> presenter.handleGenericError()
        }
    }
}
