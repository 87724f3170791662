/*
 * Builds an offline notice: the view applies fixed padding, a card background colour and vertical
 * orientation, then inflates its layout and restyles the message text once during construction. A
 * host attaches the retry action through setRetryClickListener; nothing else changes after init.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.OfflineBinding
import com.zenrivik.R

/** Used to display offline information. */
class OfflineComponent constructor(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Lazy, but the first read happens in init, so the layout is inflated while the view is
     * constructed.
     */
    private val bindingLazy = lazy { OfflineBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: OfflineBinding by bindingLazy

    init{
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.margin_36),
            resources.getDimensionPixelOffset(R.dimen.margin_48),
            resources.getDimensionPixelOffset(R.dimen.margin_36),
            resources.getDimensionPixelOffset(R.dimen.margin_24))
        setBackgroundColor(ContextCompat.getColor(context, com.mivaria.banking.R.color.CardPrimary))
        orientation = VERTICAL

        val offlineMessage = binding.offlineMessage.text.toString()
        // Splitting on newlines: a three-line message such as "A\nB\nC" is rebuilt with the
        // regular font on its first line only, and any other line count keeps the text as
        // inflated.
        var formattedMessage = offlineMessage.split("\n".toRegex()).toTypedArray()
        if (formattedMessage.size == 3) {
            //format message
            val builder = SpannableBuilder(context)
            builder
                .appendTextWithSpan(formattedMessage[0], builder.createTypefaceSpan(
                            AppFonts.getRegularFont(context)))
                .appendText("\n")
                .appendText(formattedMessage[1])
                .appendText("\n")
                .appendText(formattedMessage[2])
            binding.offlineMessage.text = builder
        }
    }

    fun setRetryClickListener(onClickListener: OnClickListener?) {
        binding.retryButton.setOnClickListener(onClickListener)
    }

    companion object
}
