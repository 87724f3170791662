/*
 * Notice view with an icon and one text line, where the text is either plain or styled with a
 * trailing learn-more phrase. Both setters write straight into the inflated binding and can be
 * called in any order.
 */
package com.mivaria.nova.details.credit.slice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.fonts.AppFonts
import app.text.SpannableBuilder as TextFormatStringBuilder

import com.mivaria.banking.R
import app.ui.binding.SliceInfoNoticeComponentBinding

class SliceInfoNoticeComponent(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = SliceInfoNoticeComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * With showLearnMore, the first builder is discarded and a new one is built: infoText in the
     * default font and MediumEmphasis color, then the slice_learn_more string in the regular font
     * and UiEmphasis color, with nothing inserted between them. Without it, infoText carries no
     * spans.
     */
    fun setInfoText(infoText: String, showLearnMore: Boolean) {
        var spannable = TextFormatStringBuilder(context)
            .append(infoText)
        if (showLearnMore) {
            spannable = with(TextFormatStringBuilder(context)) {
                appendTextWithSpans(
                    infoText,
                    createTypefaceSpan(AppFonts.getDefaultFont(context)),
                    createColorSpan(R.color.MediumEmphasis)
                )
                appendResourceWithSpans(
                    R.string.slice_learn_more,
                    createTypefaceSpan(AppFonts.getRegularFont(context)),
                    createColorSpan(R.color.UiEmphasis)
                )
            }
        }
        binding.text.setText(spannable)
    }

    fun setInfoNoticeIcon(@DrawableRes drawableRes: Int) {
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }
}
