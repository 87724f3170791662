package app.dcv

import android.annotation.SuppressLint
import app.auth.model.MarvelAuthState
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.login.model.DcvQuestionnaire
import app.login.model.VerificationQuestion
import app.login.model.VerificationQuestion.AnswerType
import app.navigation3.FlowRegistry
import app.ui2.ViewPresenter
import app.validation.ValidatorProvider
import app.verification.DcvVerificationRepository
import auth.AuthService
import auth.oauth.JwtCodec
import com.mivaria.banking.R
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.login.dcv.model.DcvInsufficientQuestionsException
import com.mivaria.nova.login.dcv.model.DcvInvalidConfirmationException
import com.mivaria.nova.login.dcv.model.DcvLockedException
import com.mivaria.nova.login.dcv.model.DcvVerificationFailedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import verification.AnswerValue
import verification.VerificationAnswer

/**
 * The device verification challenge (DCV): shows the bank's two questions in the screen's two slots,
 * checks the typed answers' formats and sends both; verified, the bank's verification code is the
 * token the security questions' reset (MFA_RESET) goes on with.
 */
class DcvPresenter internal constructor(
    private val analytics: DcvAnalytics,
    private val dcvRepository: DcvVerificationRepository,
    private val validators: ValidatorProvider,
    val loginRepository: AuthService,
    val loginSession: MarvelAuthState,
    private val jwtCodec: JwtCodec,
    private val errorDictionary: ErrorDictionary,
    private val featureFlags: FeatureFlags,
) : ViewPresenter<DcvView>() {

    /** Shows the questionnaire's first two questions; retry clears the slots first (new questions after a failed answer). */
    fun initialize(questionnaire: DcvQuestionnaire?, retry: Boolean) {
        analytics.trackMfaDcv()
        val questions = questionnaire?.questions.orEmpty()
        val first = questions.getOrNull(0)
        val second = questions.getOrNull(1)
        if (retry) {
            runOnView { showRetry() }
        }
        if (first == null || second == null) {
            runOnView { showStatus(null) }
            return
        }
        showQuestion(first, true)
        showQuestion(second, false)
        runOnView { showTimeoutDialog() }
    }

    fun onEntryAnimationEnd() {
        runOnView { showCodeEntry() }
    }

    /** Each answer type gets its input: choices as a list (a drop-down when long), anything else typed. */
    private fun showQuestion(question: VerificationQuestion, first: Boolean) {
        val title = question.text
        val choices = question.getAnswerChoices()
        runOnView {
            when (question.answerType) {
                AnswerType.MULTIPLE_CHOICE -> if (first) showMethods(title, choices) else showAlternatives(title, choices)
                AnswerType.SINGLE_CHOICE -> when {
                    choices.size > MAX_LISTED_CHOICES -> if (first) showChoices(title, choices) else showOptions(title, choices)
                    first -> showVerifiedOptions(title, choices)
                    else -> showSelection(title, choices)
                }
                else -> if (first) showErrorWithDetail(title, R.string.dcv_answer_hint)
                        else showNamedError(title, R.string.dcv_answer_hint)
            }
        }
    }

    /** Whether a typed answer has its type's form (postal code, security code, number); choices always do. */
    fun isValidAnswer(type: AnswerType?, answer: AnswerValue?): Boolean {
        answer ?: return false
        return when (type) {
            AnswerType.POSTAL_CODE -> validators.postalCodeValidator.matches(answer.postalCode?.value.orEmpty())
            AnswerType.SECURITY_CODE -> validators.fourDigitValidator.matches(answer.securityCode.orEmpty())
            AnswerType.INTEGER -> validators.digitsValidator.matches(answer.integer.orEmpty())
            else -> true
        }
    }

    @SuppressLint("CheckResult")
    fun submitAnswers(
        token: String,
        questionnaireId: String,
        firstQuestion: VerificationQuestion?,
        firstAnswer: AnswerValue,
        secondQuestion: VerificationQuestion?,
        secondAnswer: AnswerValue?,
    ) {
        analytics.trackContinue()
        val firstValid = isValidAnswer(firstQuestion?.answerType, firstAnswer)
        val secondValid = isValidAnswer(secondQuestion?.answerType, secondAnswer)
        if (!firstValid) {
            runOnView { showErrorTitle(R.string.dcv_answer_invalid, firstQuestion?.text) }
        }
        if (!secondValid) {
            runOnView { showTitledError(R.string.dcv_answer_invalid, secondQuestion?.text) }
        }
        if (!firstValid || !secondValid) {
            return
        }
        val answers = listOf(answer(firstQuestion, firstAnswer), answer(secondQuestion, secondAnswer))
        runOnView { showLoader() }
        runOnView { showEmpty() }
        dcvRepository.submitVerifications(token, questionnaireId, answers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    runOnView { hideLoader() }
                    runOnView { showNotice(response.getVerificationCode()) }
                },
                { error -> handleError(error) }
            )
    }

    private fun answer(question: VerificationQuestion?, value: AnswerValue?): VerificationAnswer =
        VerificationAnswer.Builder().setId(question?.id).setAnswer(value).build()

    /**
     * Answers that don't match bring the bank's new questions with the page's error; an invalid
     * confirmation shows the dictionary's message; a lock, too few questions or another failure
     * the error dialog with its code.
     */
    private fun handleError(error: Throwable) {
        runOnView { hideLoader() }
        when (error) {
            is DcvVerificationFailedException -> {
                val questionnaire = error.verificationResponse?.getQuestionnaire()
                analytics.trackVerification(null)
                if (questionnaire != null) {
                    FlowRegistry.put(DcvQuestionnaire::class.java, questionnaire)
                    initialize(questionnaire, true)
                }
                runOnView { showStatus(null) }
            }
            is DcvInvalidConfirmationException -> {
                analytics.trackVerification(error.errorCode)
                runOnView { showStatus(error.message) }
            }
            is DcvLockedException -> runOnView { showHint(error.errorCode) }
            is DcvInsufficientQuestionsException -> runOnView { showHint(error.message.orEmpty()) }
            is AuthSessionTimedOutException -> runOnView { timeout() }
            is GenericServiceUnavailableException -> runOnView { showDone() }
            else -> runOnView { showHint("") }
        }
    }

    private companion object {
        /** More single-choice answers than this are offered in a drop-down. */
        const val MAX_LISTED_CHOICES = 5
    }
}
