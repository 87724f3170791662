/*
 * A FrameLayout that, while being constructed, inflates an info layout and fills its text view
 * with styled text built from two string resources. Both parts use the medium emphasis color; the
 * first uses the regular font and the second the bold font.
 */
package com.mivaria.nova.details.credit.lockunlockcard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mivaria.banking.R
import app.ui.binding.CardLockInfoComponentBinding
import app.fonts.AppFonts
import app.text.SpannableBuilder

class CardLockUnlockLightBulbComponent (context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        bindInfoText()
    }


    private fun bindInfoText() {
        val lockUnlockBinding = CardLockInfoComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // The builder collects each appended resource together with the spans given for it, and
        // the result is then assigned to the text view.
        val infoCardBuilder = SpannableBuilder(context)
        infoCardBuilder.appendResourceWithSpans(
            R.string.card_lock_unlock_info_component_1,
            infoCardBuilder.createColorSpan(R.color.MediumEmphasis),
            infoCardBuilder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        // A space resource sits between the two parts so they don't run together.
        infoCardBuilder.appendString(R.string.unicode_space)
        infoCardBuilder.appendResourceWithSpans(
            R.string.card_lock_unlock_info_component_2,
            infoCardBuilder.createColorSpan(R.color.MediumEmphasis),
            infoCardBuilder.createTypefaceSpan(context?.let { AppFonts.getBoldFont(it) })
        )
        lockUnlockBinding.text.text = infoCardBuilder
    }
}
