package app.login.answer

import androidx.annotation.StringRes
import app.login.model.VerificationQuestion
import verification.AnswerValue

/**
 * One DCV question's answer input (text, spinner, single or multiple choice), held at index 0 of
 * its slot on the DCV screen.
 */
interface AnswerInputView {

    /** The answer as the bank takes it for the question's answer type; null while there is none. */
    fun buildAnswer(answerType: VerificationQuestion.AnswerType?): AnswerValue?

    fun hasAnswer(): Boolean

    fun showError(@StringRes errorCode: Int, message: String?)

    fun hideError() {}

    fun clearError() {}
}
