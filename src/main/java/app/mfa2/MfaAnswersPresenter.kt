/*
 * Validates three security-question answers and reports each result to the view through
 * postToView. getAnswerErrorRes maps one answer to an error string resource, or to -1 when the
 * answer is valid. The per-field validators and areAnswersValid both build on it. submitAnswers
 * also requires the three answers to differ before it tracks the continue event and posts the
 * saved answers. The duplicate check posts its own error as a side effect.
 */
package app.mfa2

import app.errors6.ErrorDictionary
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import java.util.regex.Pattern
import security.questions.SecurityQuestion

class MfaAnswersPresenter constructor(
    private val analytics: MfaAnalytics,
    private val errorDictionaryMapper: ErrorDictionary
) : ViewPresenter<MfaAnswersView>() {

    fun trackScreenShown() {
        analytics.trackThreeAnswersView()
    }

    fun validateFirstAnswer(answer: String) {
        validateAnswerWith(
            answer
        ) { errorString -> postToView { view.showFirstAnswerError(errorString) } }
    }

    fun validateSecondAnswer(answer: String) {
        validateAnswerWith(
            answer
        ) { errorString -> postToView { view.showSecondAnswerError(errorString) } }
    }

    fun validateThirdAnswer(answer: String) {
        validateAnswerWith(
            answer
        ) { errorString -> postToView { view.showThirdAnswerError(errorString) } }
    }

    fun sendQuestions(questionsAnswersList: List<SecurityQuestion>) {
        // Keeps only the question text, so the answers are not passed to showQuestions.
        val questions = questionsAnswersList.map {
            securityquestions.SecurityQuestion(it.question)
        }
        analytics.trackBackThreeAnswers()
        postToView { view.showQuestions(questions) }
    }

    fun validateAnswers(answerOne: String, answerTwo: String, answerThree: String) {
        if (areAnswersValid(answerOne, answerTwo, answerThree)) {
            postToView { view.showAnswersValid() }
        } else {
            postToView { view.showAnswersInvalid() }
        }
    }

    /**
     * Reads indexes 0 to 2 directly, so a list with fewer than three entries throws, and any
     * entries after the third are ignored.
     */
    fun submitAnswers(questionsAnswers: ArrayList<SecurityQuestion>) {
        // Because && short-circuits, the duplicate check and its error message only run once all
        // three answers pass the per-field rules.
        if (areAnswersValid(
                questionsAnswers[0].answer,
                questionsAnswers[1].answer,
                questionsAnswers[2].answer) &&
            areAnswersUnique(
                questionsAnswers[0].answer,
                questionsAnswers[1].answer,
                questionsAnswers[2].answer
            )) {
            analytics.trackContinueThreeAnswers()
            postToView { view.showAnswersSaved(questionsAnswers) }
        }
    }

    /**
     * A valid answer posts nothing, so this path never tells the view to clear an error.
     */
    private fun validateAnswerWith(answer: String, onError: (Int) -> Unit) {
        val errorString = getAnswerErrorRes(answer)
        if (errorString != -1) {
            onError.invoke(errorString)
        }
    }

    // Returns the string resource of the validation error, or -1 when the answer is valid
    private fun getAnswerErrorRes(answer: CharSequence): Int {
        // The checks run in this order and the first match wins. For example, "a@b" is reported as
        // too short, not as containing a special character.
        if (answer.isNotEmpty()) {
            // Characters that are not allowed in an answer
            val pattern: Pattern = Pattern.compile(
                "[" +
                    "\$" + "&" + "+" + "," + ":" + ";" + "=" + "?" + "@" +
                    "#" + "|" +
                    "]"
            )
            val matcher = pattern.matcher(answer)
            // Lengths from 4 to 100 are accepted. Length is counted in UTF-16 chars, not in
            // visible characters.
            if (answer.length < 4) {
                return R.string.mfa_answers_less_than_minimum
            } else if (answer.length > 100) {
                return R.string.mfa_answers_more_than_maximum
            } else if (matcher.find()) {
                return R.string.mfa_answers_no_special_characters
            }
        } else {
            return R.string.mfa_answers_empty_field
        }

        return -1
    }

    private fun areAnswersValid(answerOne: String, answerTwo: String, answerThree: String): Boolean {
        val answerOneErrRes = getAnswerErrorRes(answerOne)
        val answerTwoErrRes = getAnswerErrorRes(answerTwo)
        val answerThreeErrRes = getAnswerErrorRes(answerThree)
        // All three answers are evaluated, but only the combined result is returned, so the
        // individual field errors are not posted here.
        return answerOneErrRes == -1 && answerTwoErrRes == -1 && answerThreeErrRes == -1
    }

    private fun areAnswersUnique(
        answerOne: String,
        answerTwo: String,
        answerThree: String
    ): Boolean {
        // Answers are compared with exact, case-sensitive equality, so "Blue" and "blue" count as
        // different answers.
        if (answerOne == answerTwo ||
            answerOne == answerThree ||
            answerTwo == answerThree
        ) {
            // If the dictionary has no entry for this code, the message passed to the view is
            // null.
            val errorEntry = errorDictionaryMapper.getErrorEntry("AUTH.VALIDATION.SECURITY_QA_3")
            postToView {
                view.showDuplicateAnswers(
                    R.string.mfa_answers_must_be_unique,
                    message = errorEntry?.message
                )
            }
            return false
        }
        return true
    }

    companion object
}
