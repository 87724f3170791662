/*
 * Shows one account row with a checkbox image. bind writes a styled name-and-number label and a
 * spoken description. select and deselect flip isSelected together with the checkbox drawable. The
 * row layout is inflated into this RelativeLayout the first time the binding is used.
 */
package app.braravio.manage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.mivaria.banking.R
import app.ui.binding.BraraVioChildAccountItemBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.text.TypefaceSpan

/**
 * @suppress
 */
class SelectableAccountView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : RelativeLayout(context, attributeSet) {

    /**
     * Lazy, so the first call to bind, select or deselect inflates the layout, with this view
     * passed as the parent.
     */
    private val binding: BraraVioChildAccountItemBinding by lazy {
        BraraVioChildAccountItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Left padding comes from transfer_card_right_left and bottom padding from
     * canvascore_margin_18; top and right padding stay zero.
     */
    init {
        setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.transfer_card_right_left),
            0,
            0,
            context.resources.getDimensionPixelOffset(R.dimen.canvascore_margin_18)
        )
    }

    private fun bindAccountText(
        accountDisplayName: String,
        accountNumber: String,
    ) {
        // The name gets the HighEmphasis color span, a space string resource separates it from the
        // number, and the number is set in the default font.
        binding.accountDisplayName.text = SpannableBuilder(context).apply {
            appendTextWithSpan(
                accountDisplayName,
                createColorSpan(R.color.HighEmphasis)
            )
            appendText(context.getString(R.string.unicode_space))
            appendTextWithSpan(
                accountNumber,
                TypefaceSpan(AppFonts.getDefaultFont(context))
            )
        }
        // For example, the account number "1234" becomes "1 2 3 4"; trim drops the space left
        // after the last character.
        contentDescription = context.getString(
            R.string.talkback_transfer_account_name_template,
            accountDisplayName,
            // A space after every character so the number is read out one character at a time
            accountNumber.replace("(.{1})".toRegex(), "$1 ").trim()
        )
    }

    /**
     * Update UI state after account select
     */
    fun select() {
        // isSelected and the checkbox drawable are set together so that the view state and the
        // image always match.
        isSelected = true
        binding.checkboxImage.setImageResource(R.drawable.checkbox_selected)
    }

    /**
     * Update UI state after account deselect
     */
    fun deselect() {
        isSelected = false
        binding.checkboxImage.setImageResource(R.drawable.checkbox_not_selected)
    }

    /**
     * Can be called again on the same row; each call replaces both the label and the content
     * description.
     */
    fun bind(accountDisplayName: String, accountNumber: String) {
        bindAccountText(
            accountDisplayName,
            accountNumber
        )
    }
}
