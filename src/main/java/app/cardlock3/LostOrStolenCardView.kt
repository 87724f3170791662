/*
 * Builds the lost-or-stolen card bottom sheet. It inflates the layout, assembles a styled
 * description with a clickable phone number, and routes taps to two optional callbacks. Both
 * callbacks are plain nullable properties read at tap time, so they can be assigned after
 * construction. While a callback is unset, its taps do nothing.
 */
package app.cardlock3

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.LockUnlockBottomSheetBinding
import com.mivaria.banking.R

class LostOrStolenCardView(context: Context) : FrameLayout(context) {

    var closeClickListener: (() -> Unit)? = null
    var phoneNumberClickListener: (() -> Unit)? = null

    init {
        setUpText(context)
    }

    private fun setUpText(context: Context) {
        // This span marks the phone-number segment. A tap on it calls phoneNumberClickListener,
        // and it draws that segment in button_slice_blue with the underline turned off, replacing
        // the default link look.
        val phoneSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                phoneNumberClickListener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.button_slice_blue)
                ds.isUnderlineText = false
            }
        }
        // The layout is attached to this frame during inflation, so the binding is used locally
        // and never stored in a field.
        val binding = LockUnlockBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
        with (binding.secondaryText) {
            val builder = SpannableBuilder(context)
            // Four description resources are joined, with a unicode_space string between each
            // pair. Segments 1 and 4 use the default font, and segments 2 and 3 use the regular
            // font. Every segment except the phone number also gets the HighEmphasis colour.
            builder.appendResourceWithSpans(
                R.string.card_lock_unlock_lost_or_stolen_bottom_sheet_description_1,
                builder.createColorSpan(R.color.HighEmphasis),
                builder.createTypefaceSpan(AppFonts.getDefaultFont(context))
            )
            builder.appendString(R.string.unicode_space)
            builder.appendResourceWithSpans(
                R.string.card_lock_unlock_lost_or_stolen_bottom_sheet_description_2,
                builder.createColorSpan(R.color.HighEmphasis),
                builder.createTypefaceSpan(AppFonts.getRegularFont(context))
            )
            builder.appendString(R.string.unicode_space)
            // The phone segment has no colour span, so its colour comes only from phoneSpan's draw
            // state.
            builder.appendResourceWithSpans(
                R.string.card_lock_unlock_lost_or_stolen_bottom_sheet_description_3_number,
                builder.createTypefaceSpan(AppFonts.getRegularFont(context)),
                phoneSpan
            )
            builder.appendString(R.string.unicode_space)
            builder.appendResourceWithSpans(
                R.string.card_lock_unlock_lost_or_stolen_bottom_sheet_description_4,
                builder.createColorSpan(R.color.HighEmphasis),
                builder.createTypefaceSpan(AppFonts.getDefaultFont(context))
            )
            text = builder
        }
        with (binding) {
            // Any tap on the description text view, not just on the phone segment, also reaches
            // phoneNumberClickListener.
            secondaryText.setOnClickListener { onPhoneNumberClicked() }
            closeButton.setOnClickListener { onCloseClicked() }
        }
    }

    private fun onPhoneNumberClicked() {
        phoneNumberClickListener?.invoke()
    }

    private fun onCloseClicked() {
        closeClickListener?.invoke()
    }
}
