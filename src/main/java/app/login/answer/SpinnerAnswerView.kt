/*
 * Shows a question's choices in a drop-down and remembers the picked choice as this input's
 * answer. Setting answers fills the adapter with the choices' texts. It also installs a listener
 * that records the choice, copies its text into the input field and notifies
 * onAnswerFulfilledListener. buildAnswer and hasAnswer read only that remembered choice, so
 * answers must be set before anything can be picked.
 */
package app.login.answer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import app.login.model.AnswerChoice
import app.login.model.VerificationQuestion
import app.ui.binding.DcvQuestionSpinnerBinding
import verification.AnswerValue

/** A DCV question answered by picking one of its choices from a drop-down. */
class SpinnerAnswerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), AnswerInputView {

    private val binding = DcvQuestionSpinnerBinding.inflate(LayoutInflater.from(context), this)

    var onAnswerFulfilledListener: () -> Unit = {}

    private var selected: AnswerChoice? = null

    /**
     * Each assignment replaces both the adapter and the listener, and the listener indexes into
     * this same list. Positions therefore always match the texts the adapter shows.
     */
    var answers: List<AnswerChoice> = emptyList()
        set(value) {
            field = value
            binding.answerSelector.adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, value.map { it.text })
            binding.answerSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Every pick, including picking the same choice again, overwrites the choice
                    // and calls the fulfilled listener.
                    selected = value[position]
                    binding.answerSpinnerInput.setText(value[position].text)
                    onAnswerFulfilledListener()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    selected = null
                }
            }
        }

    init {
        orientation = VERTICAL
    }

    /**
     * The answer type is not consulted: a pick is always sent as a one-element choice list holding
     * only the choice's id, and no pick gives null.
     */
    override fun buildAnswer(answerType: VerificationQuestion.AnswerType?): AnswerValue? =
        selected?.let {
            AnswerValue.Builder().setChoices(listOf(verification.AnswerChoice.Builder().setId(it.id).build())).build()
        }

    override fun hasAnswer(): Boolean = selected != null

    override fun showError(errorCode: Int, message: String?) {
        // A server message takes precedence; the string resource is used only when the message is
        // null.
        binding.answerSpinnerInput.setError(message ?: context.getString(errorCode))
    }

    override fun hideError() {
        binding.answerSpinnerInput.clearErrors()
    }
}
