/*
 * Drives the MFA security-question screen from the challenge held in MarvelAuthState. loadMfaState
 * decodes the challenge token to show its question. submitAnswer writes the user's answer into a
 * re-encoded copy of that challenge and hands it to the view. Neither method caches the decoded
 * question: each re-reads and re-decodes the stored challenge, and both report through
 * MfaAnalytics.
 */
package app.account.factory

import android.annotation.SuppressLint
import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.auth2.SecurityQuestion
import app.ui2.ViewPresenter
import auth.oauth.JwtCodec
import com.mivaria.banking.R

class MfaPresenter(
    private val marvelAuthState: MarvelAuthState,
    private val marvelJwtInteractor: JwtCodec,
    private val analytics: MfaAnalytics
) : ViewPresenter<MfaView>() {

    fun loadMfaState() {
        val oAuthState = marvelAuthState.mfaChallenge
        if (oAuthState != null) {
            val token = oAuthState.value
            // A null token value gives a null claim, so the view then receives a null question
            // instead of an error.
            val claim: SecurityQuestion? = token?.let { marvelJwtInteractor.decode(it, SecurityQuestion::class.java) }
            runOnView { view!!.setAccountId(claim?.question) }
            analytics.trackMfaView()
        } else {
            // With no stored challenge, nothing is shown or tracked, and the view only leaves its
            // loading state.
            runOnView { view!!.hideLoading() }
        }
    }

    @SuppressLint("CheckResult")
    fun submitAnswer(answer: String, authorizationPending: Boolean) {
        // An empty answer never touches the auth state and is only counted as a submit error.
        if (answer.isEmpty()) {
            analytics.trackMfaSubmit()
            runOnView { view!!.showErrorMessage(R.string.mfa_error_empty_input_message, null) }
        } else {
            val challenges = ArrayList<AuthChallenge>()
            val oAuthState = marvelAuthState.mfaChallenge
            if (oAuthState != null) {
                val token = oAuthState.value
                val claim: SecurityQuestion? = token?.let { marvelJwtInteractor.decode(it, SecurityQuestion::class.java) }
                // If the token is missing or doesn't decode, the list stays empty, yet the state
                // flags below are still set and the empty list still goes to the view.
                if (claim != null) {
                    // The answered question is re-encoded and sent back as the challenge value
                    val challenge = claim.toBuilder().answer(answer).build()
                    challenges.add(oAuthState.toBuilder().withValue(marvelJwtInteractor.encodeToken(challenge)).build())
                }
                marvelAuthState.setAuthorizationPending(authorizationPending)
                // Verification is reset to false before the challenges are handed over, so the
                // flow counts as unverified until something else sets it.
                marvelAuthState.setMfaVerified(false)
                runOnView { view!!.showChallenges(challenges) }
            } else {
                runOnView { view!!.showSessionExpired() }
            }
        }
    }
}
