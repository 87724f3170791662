/*
 * Shows security questions as checkable rows and allows at most MAX_SELECTION of them to be
 * answered. Each question's answered flag is the selection state itself, and selectedCount must
 * stay in step with those flags. limitSelections trims incoming lists, toggleSelection flips a row
 * on tap and reports the new count, and selectedQuestions reads the flags back.
 */
package app.mfa3

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import securityquestions.SecurityQuestion

class MfaQuestionAdapter(context: Context, questionList: List<SecurityQuestion>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var questions: MutableList<SecurityQuestion> = mutableListOf()
    /**
     * Shared by limitSelections and toggleSelection and not reset when questions are added, so
     * added questions count against the same limit.
     */
    private var selectedCount: Int = 0
    private val context: Context
    private var listener: SelectionListener? = null

    init {
        this.context = context

        questions = limitSelections(questionList) as MutableList<SecurityQuestion>
    }

    // Keeps at most MAX_SELECTION questions selected and clears the selection of the rest
    private fun limitSelections(questions: List<SecurityQuestion>): List<SecurityQuestion> {
        // Changes the given objects in place. For example, flags [true, false, true, true, true]
        // starting at count 0 keep the first three true values, clear the last one, and leave the
        // count at 3.
        for (question in questions) {
            if (question.answered && selectedCount < MAX_SELECTION) {
                selectedCount += 1
            } else {
                question.answered = false
            }
        }

        return questions
    }

    private fun toggleSelection(position: Int) {
        val clickedQuestion = questions[position]
        // Deselecting is always allowed. A selection beyond the limit is ignored, but the row is
        // still rebound, so the checkbox shows its unchanged state.
        if (clickedQuestion.answered) {
            clickedQuestion.answered = false
            selectedCount -= 1
            listener?.onSelectionCountChanged(selectedCount)
        } else {
            if (selectedCount < MAX_SELECTION) {
                selectedCount += 1
                questions[position].answered = true
                listener?.onSelectionCountChanged(selectedCount)
            }
        }
        notifyItemChanged(position)
    }

    fun addQuestions(moreMfaQuestions: List<SecurityQuestion>) {
        val existingCount = questions.size
        questions.addAll(limitSelections(moreMfaQuestions))
        // The new items were appended, so the inserted range starts at the old size; for example,
        // 4 existing items plus 3 new ones notifies positions 4 to 6.
        notifyItemRangeInserted(questions.size - moreMfaQuestions.size, moreMfaQuestions.size)
        notifyItemChanged(existingCount - 1)
    }

    val selectedQuestions: List<SecurityQuestion>
        get() {
            val selection: MutableList<SecurityQuestion> = ArrayList()
            for (question in questions) {
                if (question.answered) {
                    selection.add(question)
                }
            }

            return selection
        }

    override fun getItemCount(): Int {
        return questions.size
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = (holder as QuestionViewHolder).component
        val mfaQuestion = questions[position]
        itemView.bindQuestion(mfaQuestion)

        itemView.checkboxComponent.checkBox?.setOnClickListener { toggleSelection(position) }

        itemView.setOnClickListener { toggleSelection(position) }

        // Only the first row hides its divider. bindQuestion turns the divider back on, so
        // recycled views at other positions show it again.
        if (position == 0) {
            itemView.hideDescription()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionViewHolder(MfaQuestionItemView(context))
    }

    // region Custom classes
    class QuestionViewHolder(val component: MfaQuestionItemView) : RecyclerView.ViewHolder(component)

    interface SelectionListener {
        /**
         * Called when user updated their selection count
         * @param numberOfSelections The new selection count
         */
        fun onSelectionCountChanged(numberOfSelections: Int)
    }

    companion object {
        // Maximum number of questions that can be selected at once
        private const val MAX_SELECTION = 3
    }
    // endregion
}
