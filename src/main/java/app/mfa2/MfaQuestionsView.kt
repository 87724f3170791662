/*
 * Screen contract the questions presenter calls into: loading and error display, first page versus
 * appended pages, the more-items indicator, the Continue button state, and the final hand-off of
 * the chosen questions.
 */
package app.mfa2

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView
import security.questions.SecurityQuestion as MfaQuestionsAnswers
import securityquestions.SecurityQuestion as Question

interface MfaQuestionsView : ErrorDialogView {
    fun showLoading()
    fun hideLoading()

    fun showGenericErrorMessage()

    fun showErrorMessage(@StringRes stringId: Int)

    fun showQuestionItems(securityQuestions: List<Question>)
    fun appendQuestionItems(securityQuestions: List<Question>)

    fun showHasMoreItems()
    fun hideHasMoreItems()

    fun enableContinueButton()
    fun disableContinueButton()

    /**
     * requestKey and nonce come from the same cached response the questions were loaded from.
     */
    fun submitAnswerSet(requestKey: String, nonce: String, securityQuestions: List<MfaQuestionsAnswers>)
}
