/*
 * Drives the screen where the user picks three security questions. start loads the question list
 * from the JSON cache, or from the repository's reset or setup endpoint, marks the questions
 * already chosen, and shows the first page. The cached SecurityQuestionsResponse is shared state:
 * onQuestionsReceived writes it, and loadPage and onContinueClicked read it back, so both rely on
 * a prior start having filled it. Continue is enabled only at exactly three selections. Continuing
 * passes the response's key and nonce plus the three questions, with blank answers, to the view.
 */
package app.mfa2

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.mfasetup.MfaSetupRepository
import app.storage.JsonCache
import app.ui2.ViewPresenter
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.login.mfasetup.MfaSelectionFragment
import security.questions.SecurityQuestion as MfaQuestionsAnswers
import com.mivaria.nova.navigator.params.MfaSetupFlow
import securityquestions.SecurityQuestion as Question
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scheduler.AppSchedulers
import kotlin.math.max
import app.log.Logger2
import securityquestions.SecurityQuestionsResponse

class MfaQuestionsPresenter(
    private val service: MfaSetupRepository,
    private val responseCache: JsonCache,
    private val analytics: MfaAnalytics,
    private val featureFlags: FeatureFlags
) : ViewPresenter<MfaQuestionsView>() {

    @SuppressLint("CheckResult")
    fun start(tempAccessToken: String, questions: List<Question>?, mfaSetupFlow: MfaSetupFlow?) {
        analytics.trackThreeQuestionsView()
        // A null flow falls back to MFA_SETUP, which selects the setup endpoint and the setup
        // error text.
        val flow = mfaSetupFlow ?: MfaSetupFlow.MFA_SETUP

        // Paging indicator and Continue start in their off state because no page is shown yet and
        // nothing counts as selected.
        runOnView { view.hideHasMoreItems() }
        runOnView { view.disableContinueButton() }

        // A cached response skips both the network call and the loading indicator.
        val cached = responseCache.loadDefault(SecurityQuestionsResponse::class.java)
        if (cached != null) {
            presentQuestions(cached, questions)
        }
        else { runOnView { view.showLoading() }

            (
                when (flow) {
                    // Only MFA_RESET uses the reset endpoint; every other flow uses the setup one.
                    // Results are delivered on the main thread. If the repository returns null,
                    // the ?. chain never subscribes.
                    MfaSetupFlow.MFA_RESET -> service.getMfaResetQuestions2(tempAccessToken)
                    else -> service.getMfaQuestions2(tempAccessToken)
                })
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(AppSchedulers.io())
                ?.subscribe( { onQuestionsReceived(it, questions) }, { handleError(it, flow) } )
        }
    }

    private fun onQuestionsReceived(questionsResponse: SecurityQuestionsResponse, selectedQuestions: List<Question>?) {
        // Saving before presenting lets later paging, Continue, and repeat start calls reuse this
        // same response, including its key and nonce.
        responseCache.saveDefault(SecurityQuestionsResponse::class.java, questionsResponse)
        runOnView { view.hideLoading() }
        presentQuestions(questionsResponse, selectedQuestions)
    }

    private fun presentQuestions(questionsResponse: SecurityQuestionsResponse, selectedQuestions: List<Question>?) {
        val markedQuestions = markSelectedQuestions(questionsResponse.questions, selectedQuestions)
        // The first batch is at least one page, but it stretches to include the last
        // already-chosen question. For example, with the last selection at index 11, the count is
        // max(8, 12) = 12. With no selection, indexOfLastSelected gives 0, so the count is max(8,
        // 1) = 8.
        val questionsCount = max(pageSize, indexOfLastSelected(markedQuestions) + 1)
        val pagedItems = sublistWithPaging(markedQuestions as ArrayList<Question>, 0, questionsCount)
        // An empty question list is shown as the generic error rather than an empty screen.
        if (pagedItems.isNotEmpty()) {
            runOnView { view.showQuestionItems(pagedItems) }
        }
        else {
            runOnView { view.showGenericErrorMessage() }
        }
    }

    /**
     * Sets answered on the matching question objects in place, comparing each with == against
     * every selected item, and returns the same list. It stops scanning after the question at
     * which the match count equals exactly 3. A null selection leaves every flag untouched.
     */
    private fun markSelectedQuestions(questions: List<Question>, selectedQuestions: List<Question>?): List<Question>{
        var count = 0
        if (selectedQuestions != null) {
            questions.forEach { question ->
                selectedQuestions.forEach { selected ->
                    if (selected == question) {
                        question.apply { answered = true }
                        count++
                    }
                }

                if (count == 3) {
                    return questions
                }
            }
        }
        return questions
    }

    private fun indexOfLastSelected(questions: List<Question>): Int {
        // Returns 0 both when nothing is answered and when only the first item is.
        // presentQuestions treats both cases the same way.
        var index = 0
        questions.forEachIndexed { i, question ->
            if (question.answered) index = i
        }
        return index
    }

    /**
     * pageEnd is clamped to the list size, and the more-items indicator is shown only when items
     * remain past it. For example, with 20 items, start 16 and count 8, pageEnd is 20, so the
     * indicator is hidden. subList throws if startIndex is beyond pageEnd.
     */
    private fun sublistWithPaging(questionList: List<Question>, startIndex: Int, numberToLoad: Int): List<Question> {
        val pageEnd = minOf(questionList.size, startIndex + numberToLoad)
        if (questionList.size > pageEnd) {
            runOnView { view.showHasMoreItems() }
        } else {
            runOnView { view.hideHasMoreItems() }
        }
        return questionList.subList(startIndex, pageEnd)
    }

    /**
     * page is used directly as the start offset, not multiplied by pageSize. For example,
     * loadPage(8) appends items 8 to 15.
     */
    fun loadPage(page: Int) {
        val questionsResponse = responseCache.loadDefault(SecurityQuestionsResponse::class.java)
        val questions = questionsResponse?.questions
        val pagedItems = sublistWithPaging(questions as ArrayList<Question>, page, pageSize)
        runOnView { view.appendQuestionItems(pagedItems) }
    }

    fun onSelectionCountChanged(selectedItems: Int) {
        // Continue is enabled only at exactly three selections; both fewer and more disable it.
        if (selectedItems == 3) {
            runOnView { view.enableContinueButton() }
        }
        else {
            runOnView { view.disableContinueButton() }
        }
    }

    fun onContinueClicked(questions: List<Question>, continueLocation: MfaSelectionFragment.ContinueAction) {
        // Only a set of exactly three proceeds. Any other size shows the generic error and sends
        // no analytics.
        if (questions.size == 3) {
            when (continueLocation) {
                MfaSelectionFragment.ContinueAction.HEADER_CONTINUE -> analytics.trackContinueTop()
                MfaSelectionFragment.ContinueAction.BOTTOM_CONTINUE -> analytics.trackContinueBottom()
                else -> Unit
            }

            // If the cache is empty, nothing is submitted and no message is shown.
            responseCache.loadDefault(SecurityQuestionsResponse::class.java)?.let { runOnView { view.submitAnswerSet(it.key, it.nonce, questions.toAnswers() as ArrayList<MfaQuestionsAnswers>) } }
        }
        else {
            runOnView { view.showGenericErrorMessage() }
        }
    }

    private fun handleError(throwable: Throwable, flow: MfaSetupFlow) {
        // Loading is hidden before any message so the spinner does not stay over the error. Only
        // GenericServiceUnavailableException gets the flow-specific service-down text.
        runOnView { view.hideLoading() }
        Logger2.e(throwable)
        if (throwable is GenericServiceUnavailableException) {
            when(flow) {
                MfaSetupFlow.MFA_RESET -> runOnView { view.showErrorMessage(R.string.mfa_reset_service_down_primary_text) }
                else -> runOnView { view.showErrorMessage(R.string.mfa_set_up_service_down_primary_text) }
            }
        }
        else {
            runOnView { view.showGenericErrorMessage() }
        }
    }

    /**
     * Keeps only each question's text and pairs it with an empty answer string, to be filled in on
     * a later step.
     */
    private fun List<Question>.toAnswers() =
        this.map { MfaQuestionsAnswers(it.question, "") }

    companion object {
        /**
         * Number of questions added per page in sublistWithPaging, and the minimum size of the
         * first batch in presentQuestions.
         */
        const val pageSize = 8
    }

}
