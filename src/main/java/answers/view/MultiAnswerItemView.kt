/*
 * A single selectable answer row. It inflates its binding into itself, shows the answer text and
 * loads an optional image through the inherited loadImage. It can also reveal its divider and
 * render a checked or unchecked checkbox.
 */
package answers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.login.answer.BaseImageLayout
import app.ui.binding.DcvMultiAnswerItemBinding

import com.mivaria.banking.R

internal class MultiAnswerItemView
constructor(context: Context, attrs: AttributeSet? = null) : BaseImageLayout(context, attrs) {

    private val binding = DcvMultiAnswerItemBinding.inflate(LayoutInflater.from(context), this)

    private fun setAnswer(answer: String) {
        binding.text.text = answer
    }

    fun bindAnswer(answerText: String, imageUrl: String?) {
        setAnswer(answerText)

        loadImage(binding.image, imageUrl)
    }

    fun showIndicator() {
        binding.divider.visibility = View.VISIBLE
    }

    // Keeps the checkbox image, the talkback description and isSelected in step, so accessibility
    // services announce the same state the user sees.
    fun setChecked(checked: Boolean) {
        with(binding.checkboxButton) {
            val description: String

            if (checked) {
                setImageResource(R.drawable.checkbox_selected)
                description = context.getString(R.string.account_selector_talkback_selected)
            } else {
                setImageResource(R.drawable.checkbox_not_selected)
                description = context.getString(R.string.account_selector_talkback_unselected)
            }

            contentDescription = description
            isSelected = checked
        }
    }
}
