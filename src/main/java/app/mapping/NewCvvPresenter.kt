/*
 * Drives the new-CVV screen: it enables submit as input changes, checks length on submit, and
 * turns a valid CVV into the CVV auth challenge answer it hands to the view. Challenge state comes
 * from MarvelAuthState, and the pre30 flag chooses which analytics and navigation path continue
 * takes.
 */
package app.mapping

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.auth2.CvvRequest
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import auth.oauth.JwtCodec
import com.mivaria.banking.R

class NewCvvPresenter(
    private val analytics: CvvAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val marvelAuthState: MarvelAuthState,
    private val marvelJwtInteractor: JwtCodec
) : ViewPresenter<NewCvvView>() {

    fun onCallUsClicked() {
        analytics.trackCallUs()
        postAction { view.showCallUs() }
    }

    fun onChallengeClicked() {
        analytics.trackContinueSigningIn()
        val challengeAnswers = ArrayList<AuthChallenge>()
        // If no password-reset confirm challenge is stored, an empty list is still posted.
        marvelAuthState.getPswdResetConfirmChallenge()?.let {
            challengeAnswers.add(it)
        }
        postAction { view.showChallengeAnswers(challengeAnswers, MarvelAuthState.Step.CVV_CHALLENGE) }
    }

    fun submitCvv(newCvv: String) {
        // Submit is enabled from one character (see onCvvChanged), so "12" reaches this branch and
        // shows the error with an optional dictionary message, while "123" builds a challenge.
        if (newCvv.length < 3) {
            val errorEntry = errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.FUA_CARD_REPLACEMENT_CVV_1")
            postAction { view.showCvvError(R.string.new_cvv_error_empty_input, errorEntry?.message) }
        } else {
            val challengeAnswers = ArrayList<AuthChallenge>()
            // The stored CVV challenge is copied with its value set to the encoded CvvRequest. If
            // no challenge exists, the chain yields null and an empty list is posted.
            marvelAuthState.getCvvChallenge()
                ?.toBuilder()
                ?.withValue(
                    marvelJwtInteractor.encodeToken(
                        CvvRequest.CvvRequestBuilder()
                            .withCvv(newCvv)
                            .build()
                    )
                )
                ?.build()?.let { challengeAnswers.add(it) }
            postAction { view.showChallengeAnswers(challengeAnswers, MarvelAuthState.Step.CVV_CHALLENGE) }
        }
    }

    /**
     * Only an explicit true picks the pre-30 path; null behaves like false.
     */
    fun onPre30Continue(pre30Flag: Boolean?) {
        if (pre30Flag == true) {
            analytics.trackSigninStart030()
            postAction { view.navigatePre30Next() }
        } else {
            analytics.trackSigninStart3045()
            postAction { view.navigatePost30Next() }
        }
    }

    /**
     * The hint is posted only when pre30Flag is true. Clearing the field disables submit and hides
     * any shown error.
     */
    fun onCvvChanged(newCvv: String, pre30Flag: Boolean?) {
        if (newCvv.length >= 1) {
            if (pre30Flag == true) {
                postAction { view.showPre30Hint() }
            }
            postAction { view.enableSubmit() }
        } else {
            postAction { view.disableSubmit() }
            postAction { view.hideCvvError() }
        }

    }

    companion object
}
