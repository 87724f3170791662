/*
 * Renders one icon-plus-text message row, used by the capture card for its front and back notices.
 * Both setMessage overloads write to the same text view. setMessageTextColor takes a colour
 * resource id and resolves it through the view's context before applying it.
 */
package com.mivaria.nova.transfers.rdc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RdcPhotoCaptureMessageBinding

class RdcPhotoCaptureMessageComponent(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = RdcPhotoCaptureMessageBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun getBinding() = binding

    fun setMessage(text: CharSequence?) {
        binding.rdcPhotoCaptureMessageText.text = text
    }

    fun setMessage(text: String?) {
        binding.rdcPhotoCaptureMessageText.text = text
    }

    fun setMessageIcon(iconRes: Int) {
        binding.rdcPhotoCaptureMessageIcon.setImageResource(iconRes)
    }

    fun setMessageTextColor(colorRes: Int) {
        binding.rdcPhotoCaptureMessageText.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
