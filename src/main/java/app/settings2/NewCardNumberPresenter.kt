/*
 * Drives the new card number screen: it switches between pre-30 and standard flows, validates the
 * entered number and hands the view auth challenges for the NEW_CARD_ACTIVATE step. Validation
 * checks length, then prefix, and only a number passing both is encoded into the activation
 * challenge. Validation messages are looked up in the error dictionary by key and passed with a
 * string resource.
 */
package app.settings2

import app.auth.model.MarvelAuthState
import app.auth2.AuthChallenge
import app.auth2.NewCardRequest
import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import auth.oauth.JwtCodec
import com.mivaria.banking.R

class NewCardNumberPresenter(
    private val analytics: CardReplacementAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val marvelAuthState: MarvelAuthState,
    private val marvelJwtInteractor: JwtCodec
) : ViewPresenter<NewCardNumberView>() {

    companion object {
        private const val SCOTIA_CARD_ACCEPTED_PREFIX = "4536"
        private const val ERROR_KEY_INVALID_CHARACTER = "AUTH.VALIDATION.FUA_CARD_REPLACEMENT_SCOTIACARD_1"
        private const val ERROR_KEY_INVALID_FORMAT = "AUTH.VALIDATION.FUA_CARD_REPLACEMENT_SCOTIACARD_2"
    }

    /**
     * A null isChecked counts as unchecked; the start event is logged on every call, whichever
     * flow is shown.
     */
    fun onPre30Checked(isChecked: Boolean?) {
        if (isChecked == true) runOnView { view.showPre30Flow() } else runOnView { view.showStandardFlow() }
        analytics.logReplacementStart()
    }

    fun onChallengeRequested() {
        analytics.logReplacementContinue()
        val challenges = mutableListOf<AuthChallenge>()
        // Without the ignore challenge the view still navigates, with an empty list.
        marvelAuthState.newCardActivateIgnoreChallenge?.let { challenges.add(it) }
        runOnView { view.goToChallenge(challenges, MarvelAuthState.Step.NEW_CARD_ACTIVATE) }
    }

    fun onHelpClicked() {
        runOnView { view.openHelp() }
    }

    /**
     * Any non-empty text enables continue; length and prefix are checked only on submit.
     */
    fun onCardNumberChanged(text: String, isPre30: Boolean?) {
        if (text.isNotEmpty()) {
            if (isPre30 == true) runOnView { view.showPre30Prompt() }
            runOnView { view.enableContinue() }
        } else {
            runOnView { view.showEmptyCardError() }
            runOnView { view.resetForm() }
        }
    }

    fun onCardNumberSubmitted(cardNumber: String) {
        // Length goes first so substring(0, 4) always has enough characters; e.g. "1234" fails
        // here, while 16 digits starting "5536" fail the prefix check.
        if (cardNumber.length < 16) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(ERROR_KEY_INVALID_CHARACTER)
            runOnView { view.showValidationError(R.string.new_card_number_invalid_error, errorEntry?.message) }
        } else if (cardNumber.substring(0, 4) != SCOTIA_CARD_ACCEPTED_PREFIX) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(ERROR_KEY_INVALID_FORMAT)
            runOnView { view.showValidationError(R.string.new_card_number_invalid_format_error, errorEntry?.message) }
        } else {
            // If the activation challenge is null the list stays empty and navigation still
            // happens.
            val challenges = mutableListOf<AuthChallenge>()
            // The card number is sent as an encoded token in the activation challenge
            marvelAuthState.newCardActivateChallenge
                ?.toBuilder()
                ?.withValue(
                    marvelJwtInteractor.encodeToken(
                        NewCardRequest.NewCardRequestBuilder()
                            .withCardNumber(cardNumber)
                            .build()
                    )
                )?.build()
                ?.let { challenges.add(it) }
            runOnView { view.goToChallenge(challenges, MarvelAuthState.Step.NEW_CARD_ACTIVATE) }
        }
    }
}
