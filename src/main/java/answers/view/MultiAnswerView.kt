/*
 * A multi-select answer input. setAnswers stores the options and rebuilds one MultiAnswerItemView
 * per option inside the selector, and tapping a row toggles its index in selectedIndexes. Both
 * listener properties are lateinit and are invoked on toggle, so they must be assigned before the
 * first tap. buildAnswer turns the selected indexes into an AnswerValue of choice ids, or returns
 * null when nothing is selected.
 */
package answers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.dcv.ErrorListener
import app.login.answer.AnswerInputView
import app.login.model.AnswerChoice as AnswerOption
import app.login.model.VerificationQuestion
import app.ui.binding.DynamicQuestionSelectorBinding

import verification.AnswerChoice
import verification.AnswerValue

class MultiAnswerView
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(
    context, attrs
), AnswerInputView {

    private val binding =
        DynamicQuestionSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var dynamicAnswers: List<AnswerOption?>

    // Holds positions in dynamicAnswers in the order they were tapped.
    private val selectedIndexes: MutableList<Int> = mutableListOf()
    lateinit var onAnswerFulfilledListener: () -> Unit
    lateinit var onAnswerResetListener: () -> Unit
    private var errorListener: ErrorListener? = null

    private fun selectAnswer(answerView: MultiAnswerItemView, index: Int) {
        answerView.setChecked(true)
        selectedIndexes.add(index)
    }

    private fun createAnswerView(answerIndex: Int): MultiAnswerItemView {
        val answer = dynamicAnswers[answerIndex]
        return MultiAnswerItemView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // selectedIndexes is not cleared by setAnswers, so after a re-render the row at a
            // previously selected position comes back checked.
            setChecked(selectedIndexes.contains(answerIndex))

            answer?.let {
                bindAnswer(it.text, it.metadata?.image?.url)
            }

            // Every row except the first shows its divider, so three answers show two dividers.
            if (answerIndex > 0) {
                showIndicator()
            }

            setOnClickListener { onAnswerClicked(this, it) }
        }
    }

    private fun onAnswerClicked(
        answerView: MultiAnswerItemView,
        view: View
    ) {
        // The index is the clicked view's position among the selector's children. It matches the
        // answer index because renderAnswers adds rows in list order.
        toggleAnswer(answerView, binding.selector.indexOfChild(view))
    }

    private fun toggleAnswer(answerView: MultiAnswerItemView, index: Int) {
        if (selectedIndexes.contains(index)) {
            deselectAnswer(answerView, index)

            // The reset listener fires only when the last selection is removed. The fulfilled
            // listener fires on every new selection, so selecting two answers fires it twice.
            if (selectedIndexes.size == 0) {
                onAnswerResetListener.invoke()
            }
        } else {
            selectAnswer(answerView, index)
            onAnswerFulfilledListener.invoke()
        }
    }

    private fun renderAnswers() {
        val selector = binding.selector

        selector.removeAllViews()

        for (i in dynamicAnswers.indices) {
            selector.addView(createAnswerView(i))
        }
    }

    private fun deselectAnswer(
        answerView: MultiAnswerItemView,
        index: Int
    ) {
        answerView.setChecked(false)
        // On a MutableList<Int>, remove takes an element, not a position, so this deletes the
        // value index wherever it sits in the list.
        selectedIndexes.remove(index)
    }

    override fun buildAnswer(answerType: VerificationQuestion.AnswerType?): AnswerValue? {
        val answerValue = AnswerValue.Builder()

        return if (selectedIndexes.isNotEmpty()) {
            // Choice ids follow tap order, not list order. When an option is null, setId receives
            // null.
            answerValue.setChoices(selectedIndexes.map {
                AnswerChoice.Builder().setId(
                    dynamicAnswers[it]?.id
                ).build()
            })
            answerValue.build()
        } else {
            null
        }
    }

    override fun hasAnswer() = selectedIndexes.size > 0

    fun setAnswers(answers: List<AnswerOption?>) {
        this.dynamicAnswers = answers
        renderAnswers()
    }

    fun setOnErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    override fun showError(errorCode: Int, message: String?) {}

    override fun clearError() {}
}
