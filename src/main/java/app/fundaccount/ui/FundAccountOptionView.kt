/*
 * Renders one fund-account option as a row with a title, a subtitle and a radio button. bind sets
 * the view id and the texts from the model, then sets a click handler that checks the radio and
 * reports the model id through onCheckListener. A click never unchecks anything, so callers
 * uncheck other rows with deselect. select, deselect and isChecked let callers read and set the
 * radio state, and keep its talkback description matching that state.
 */
package app.fundaccount.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FundAccountOptionItemBinding
import com.mivaria.banking.R

/**
 * View that represents an account option.
 */
class FundAccountOptionView(context: Context) : FrameLayout(context) {

    private val binding = FundAccountOptionItemBinding.inflate(LayoutInflater.from(context), this, true)

    internal fun bind(uiModel: FundAccountOptionItemComponentUiModel) {
        // Using the model id as the view id makes this view's id equal to the id the click handler
        // passes to onCheckListener.
        id = uiModel.id

        binding.title.text = uiModel.title
        binding.subtitle.text = uiModel.subtitle

        setOnClickListener {
            binding.radioButton.apply {
                isChecked = true
                contentDescription =
                    if (isChecked) context.getString(R.string.account_selector_talkback_selected) else null
                        ?: context.getString(R.string.account_selector_talkback_unselected)
            }
            uiModel.onCheckListener(uiModel.id)
        }
        }

    internal fun isChecked(): Boolean = binding.radioButton.isChecked

    internal fun select() {
        binding.radioButton.apply {
            isChecked = true
            contentDescription = context.getString(R.string.account_selector_talkback_selected)
        }
    }

    internal fun deselect() {
        binding.radioButton.apply {
            isChecked = false
            contentDescription = context.getString(R.string.account_selector_talkback_unselected)
        }
    }
}
