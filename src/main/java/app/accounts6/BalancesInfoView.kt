/*
 * Builds a fixed explanatory text for the balances tooltip when the view is constructed, and lets
 * the caller attach a close action. The init block assembles three paragraphs. Each paragraph is a
 * begin string with a regular typeface span, then a space and a plain end string. Blank lines
 * separate the paragraphs, and the block finishes by applying equal padding. After construction,
 * the caller only needs to wire up the close control.
 */
package app.accounts6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivaria.banking.R
import app.ui.binding.MyBalancesTooltipBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder

class BalancesInfoView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * The lazy delegate first runs inside init, so the layout is inflated into this view before
     * the text is assigned to it.
     */
    private val binding by lazy { MyBalancesTooltipBinding.inflate(LayoutInflater.from(context), this) }

    init {

        val spannableBuilder = SpannableBuilder(context)
        val iHaveBeginning = context.getString(R.string.my_balances_bottom_sheet_I_have_description_begining)
        val regularFont = AppFonts.Companion.getRegularFont(context)

        val regularTypefaceSpan = spannableBuilder.createTypefaceSpan(regularFont)
        spannableBuilder.appendTextWithSpan(iHaveBeginning, regularTypefaceSpan)
        spannableBuilder.appendText(context.getString(R.string.unicode_space))
        spannableBuilder.appendText(context.getString(R.string.my_balances_bottom_sheet_I_have_description_end))
        // Two newlines in a row leave one blank line between the first and second paragraphs.
        spannableBuilder.appendText(context.getString(R.string.newline))
        spannableBuilder.appendText(context.getString(R.string.newline))
        // A fresh span object is created here because setting the same span object again on a
        // Spannable moves its range rather than adding a second one.
        spannableBuilder.appendTextWithSpan(
                context.getString(R.string.my_balances_bottom_sheet_I_owe_description_begining),
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context))
        )
        spannableBuilder.appendText(context.getString(R.string.unicode_space))
        spannableBuilder.appendText(context.getString(R.string.my_balances_bottom_sheet_I_owe_description_end))
        spannableBuilder.appendText(context.getString(R.string.newline))
        spannableBuilder.appendText(context.getString(R.string.newline))
        spannableBuilder.appendTextWithSpan(
                context.getString(R.string.my_balances_bottom_sheet_total_balance_description_begining),
                spannableBuilder.createTypefaceSpan(AppFonts.Companion.getRegularFont(context))
        )
        spannableBuilder.appendText(context.getString(R.string.unicode_space))
        spannableBuilder.appendText(context.getString(R.string.my_balances_bottom_sheet_total_balance_description_end))
        // The builder itself is assigned as the text, which needs SpannableBuilder to be a
        // CharSequence.
        binding.tooltipDescription.text = spannableBuilder

        // getDimensionPixelOffset truncates the dimension to whole pixels, and the same value pads
        // all four sides.
        val padding: Int = context.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_36)
        setPadding(padding, padding, padding, padding)
    }

    fun setCloseCallback(callback: () -> Unit) {
        // Each call replaces the previous click listener, so only the latest callback runs when
        // close is tapped.
        binding.tooltipClose.setOnClickListener { callback() }
    }

}
