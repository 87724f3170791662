/*
 * Holds the callbacks MfaAnswersPresenter posts: a per-field error resource, the overall valid or
 * invalid state, a duplicate warning with an optional dictionary message, questions to display and
 * the saved answers. Note that showQuestions and showAnswersSaved take different SecurityQuestion
 * types.
 */
package app.mfa2

import androidx.annotation.StringRes
import app.ui2.ErrorDialogView
import security.questions.SecurityQuestion

interface MfaAnswersView : ErrorDialogView {
    fun showQuestions(questions: List<securityquestions.SecurityQuestion>)
    fun showFirstAnswerError(@StringRes errorResource: Int)
    fun showSecondAnswerError(@StringRes errorResource: Int)
    fun showThirdAnswerError(@StringRes errorResource: Int)
    fun showDuplicateAnswers(@StringRes stringRes: Int, message: String?)
    fun showAnswersInvalid()
    fun showAnswersValid()
    fun showAnswersSaved(questionsAnswers: ArrayList<SecurityQuestion>)
}
