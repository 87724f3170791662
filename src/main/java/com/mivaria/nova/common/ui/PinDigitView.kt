/*
 * Shows one PIN digit above a line whose colour and height mark whether the slot is filled. The
 * constructor sets the empty-state colour and an optional font from XML; setText then switches
 * both line style and text together.
 */
package com.mivaria.nova.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.fonts.AppFonts
import app.ui.binding.PinDigitViewBinding
import app.di4.ResourceIds
import com.mivaria.banking.R

/**
 * Displays a pin digit and its line.
 */
class PinDigitView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val bindingLazy = lazy { PinDigitViewBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding: PinDigitViewBinding by bindingLazy

    init {
        binding.digitLine.setBackgroundResource(R.color.MediumEmphasis)

        // Without attributes, as when built in code, the inflated default typeface stays.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.fontStyleAttrs, 0, 0)

            try {
                // Reads the first fontStyleAttrs entry, falling back to 0, and recycles the array
                // in finally even if font lookup throws.
                val font = typedArray.getInteger(0, 0)
                binding.digitText.typeface = AppFonts.getFontByType(getContext(), font)
            } finally {
                typedArray.recycle()
            }
        }

    }

    fun setText(pin: String) {
        // An empty string restores the unfilled look; the line's layout params are replaced on
        // every call.
        if (pin.isEmpty()) {
            binding.digitLine.setBackgroundResource(R.color.MediumEmphasis)
            binding.digitLine.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.wallet_pin_unselected_line_height))
        } else {
            binding.digitLine.setBackgroundResource(R.color.UiEmphasis)
            binding.digitLine.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.wallet_pin_selected_line_height))
        }
        binding.digitText.text = pin
    }
}
