/*
 * A question row that inflates its binding into itself and shows the question text, a checkbox
 * reflecting the answered flag and a divider. The adapter calls bindQuestion and then may call
 * hideDescription, so it can hide the divider for a single row.
 */
package app.mfa3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.MfaQuestionItemBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.selectors.CanvasCheckBox
import securityquestions.SecurityQuestion
import app.ui2.applyBottomPadding

class MfaQuestionItemView(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private val binding = MfaQuestionItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.checkbox.applyBottomPadding(binding.checkbox.resources)

        // Taking focus and clicks away from the checkbox wrapper leaves the row as the touch
        // target.
        binding.checkbox.isFocusable = false
        binding.checkbox.isClickable = false
    }

    val checkboxComponent: CanvasCheckBox
        get() = binding.checkbox

    fun hideDescription() {
        binding.divider.visibility = GONE
    }

    fun bindQuestion(mfaQuestion: SecurityQuestion) {
        binding.questionText.text = mfaQuestion.question

        binding.checkbox.checkBox?.isChecked = mfaQuestion.answered
        // The spoken description follows the answered flag, so screen readers announce the same
        // state the checkbox shows.
        binding.checkbox.contentDescription = if (mfaQuestion.answered) {
            binding.checkbox.context.getString(R.string.account_selector_talkback_selected)
        } else {
            binding.checkbox.context.getString(R.string.account_selector_talkback_unselected)
        }

        binding.divider.visibility = VISIBLE
    }
}
