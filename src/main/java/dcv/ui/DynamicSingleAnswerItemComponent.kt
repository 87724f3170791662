/*
 * Displays one answer row with its text, an image loaded from a URL, and a radio button that
 * mirrors the selected state along with matching talkback text.
 */
package dcv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.login.answer.BaseImageLayout
import app.ui.binding.DcvSingleAnswerItemBinding
import com.mivaria.banking.R

class DynamicSingleAnswerItemComponent(context: Context, attrs: AttributeSet? = null) : BaseImageLayout(
    context,
    attrs
) {

    private val binding = DcvSingleAnswerItemBinding.inflate(LayoutInflater.from(context), this)

    private fun showSelectedIcon() {
        binding.dividerView.visibility = View.VISIBLE
    }

    private fun setAnswer(text: String?) {
        binding.answerTextView.text = text
    }

    fun bindAnswer(answerText: String, iconUrl: String?, index: Int) {
        setAnswer(answerText)

        // Every row from index 1 on makes the divider visible, while row 0 keeps its layout
        // default.
        if (index > 0) {
            showSelectedIcon()
        }
        loadImage(binding.answerImageView, iconUrl)
    }

    /**
     * Selection sets the radio button's checked state and switches its talkback description
     * between the selected and unselected strings.
     */
    override fun setSelected(selected: Boolean) {
        binding.answerRadioButton.run {
            isChecked = selected
            contentDescription = if (selected) context.getString(R.string.account_selector_talkback_selected) else context.getString(R.string.account_selector_talkback_unselected)
        }
    }

}
