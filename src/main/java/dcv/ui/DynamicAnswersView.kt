/*
 * Renders a list of answer choices as tappable rows and tracks one selected index, so the chosen
 * choice's id can become an answer. setAnswers must run first: it stores the list, clears the
 * selection and rebuilds one row per entry. A tap clears every row, records the row's position and
 * notifies onAnswerFulfilledListener. hasAnswer, getSelectedQuestionKey and buildAnswer all read
 * that same index, where -1 means nothing is selected.
 */
package dcv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dcv.ErrorListener
import app.login.answer.AnswerInputView
import app.login.model.AnswerChoice
import app.login.model.VerificationQuestion
import app.ui.binding.DynamicQuestionSelectorBinding
import verification.AnswerValue
import verification.AnswerChoice as ChoiceValue

class DynamicAnswersView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), AnswerInputView {
    private val binding = DynamicQuestionSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var dynamicAnswers: List<AnswerChoice?>
    /**
     * A value of -1 means no selection. Otherwise it indexes dynamicAnswers, which matches the
     * row's child position because rows are added in list order.
     */
    private var selectedIndex = -1
    private var onErrorListener: ErrorListener? = null
    /**
     * Must be assigned before the first tap, since selectAnswer invokes it with no check.
     */
    lateinit var onAnswerFulfilledListener: () -> Unit

    private fun createAnswerView(answerIndex: Int): DynamicSingleAnswerItemComponent {
        val answer = dynamicAnswers[answerIndex]
        val answerView = DynamicSingleAnswerItemComponent(context)
        answerView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Right after setAnswers the index is -1, so every row starts unchecked.
        answerView.isSelected = (selectedIndex == answerIndex);
        // A null entry still gets a clickable row, just with no text or image bound.
        if (answer != null) {
            answerView.bindAnswer(answer.text, answer.metadata?.image?.url, answerIndex)
        }

        // The position is read from the container at tap time, and it equals answerIndex because
        // renderAnswers adds rows in order.
        answerView.setOnClickListener { view -> selectAnswer(answerView, binding.selector.indexOfChild(view)) }
        return answerView;
    }

    /**
     * This assumes every child of the selector is a DynamicSingleAnswerItemComponent, because any
     * other child would throw on the cast.
     */
    private fun deselectAll() {
        for (i in 0 until binding.selector.childCount) {
            val childView = binding.selector.getChildAt(i)
            (childView as DynamicSingleAnswerItemComponent).isSelected = false
        }
    }

    private fun selectAnswer(view: DynamicSingleAnswerItemComponent, index: Int) {
        deselectAll()
        selectedIndex = index
        // The new state is derived from this container's selection, not the item's
        view.isSelected = !isSelected
        onAnswerFulfilledListener.invoke()
    }

    private fun renderAnswers() {
        binding.selector.apply {
            removeAllViews()
            for (i in 0 until dynamicAnswers.size) {
                addView(createAnswerView(i))
            }
        }
    }

    fun getSelectedQuestionKey(): String? {
        return if (selectedIndex >= 0) dynamicAnswers[selectedIndex]?.id else null
    }

    fun setOnErrorListener(onErrorListener: ErrorListener?) {
        this.onErrorListener = onErrorListener
    }

    fun setAnswers(answers: List<AnswerChoice?>) {
        this.dynamicAnswers = answers
        selectedIndex = -1
        renderAnswers()
    }

    override fun hideError() {

    }

    override fun showError(id: Int, message: String?) {

    }

    /**
     * The answer type is ignored. A selection yields one choice carrying the selected entry's id,
     * which is null for a null entry, and no selection yields null.
     */
    override fun buildAnswer(type: VerificationQuestion.AnswerType?): AnswerValue? {
        return if (selectedIndex >= 0) {
            AnswerValue.Builder()
                .setChoices(arrayListOf(
                    ChoiceValue.Builder()
                    .setId(dynamicAnswers[selectedIndex]?.id)
                    .build()
                ))
                .build()
        }else{
            null
        }
    }

    override fun hasAnswer(): Boolean {
        return selectedIndex >= 0
    }

}
