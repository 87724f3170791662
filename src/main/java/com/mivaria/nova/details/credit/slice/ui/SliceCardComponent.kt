/*
 * Card view that inflates its layout into itself and exposes two setters: one puts formatted text
 * into the content view, and the other forwards taps on the container to a no-argument callback.
 */
package com.mivaria.nova.details.credit.slice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import app.text.SpannableBuilder as TextFormatStringBuilder

import com.mivaria.canvascore.cards.CanvasCardView
import app.ui.binding.SliceCardBinding

class SliceCardComponent(context: Context, attrs: AttributeSet) : CanvasCardView(context, attrs) {
    private val binding = SliceCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(content: TextFormatStringBuilder) {
        binding.content.setText(content)
    }

    fun setSliceCardClickListener(onClickListener: () -> Unit) {
        binding.container.setOnClickListener {
            onClickListener()
        }
    }
}
