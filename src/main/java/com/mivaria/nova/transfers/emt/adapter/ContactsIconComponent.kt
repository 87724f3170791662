/*
 * A badge view that inflates its own layout into itself and lets callers tint the badge background
 * with a colour and show initials text.
 */
package com.mivaria.nova.transfers.emt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ui.binding.ContactsIconBinding

class ContactsIconComponent(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Inflated and attached to this layout on first access, so the child views exist only once one
     * of the setters runs.
     */
    private val binding by lazy {
        ContactsIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBadgeBackgroundColour(@ColorInt colour: Int) {
        binding.container.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colour, BlendModeCompat.SRC_ATOP
        )
    }

    /**
     * A null value clears the text, but the initials view is still made visible.
     */
    fun setInitials(initials: String?) {
        binding.initialsText.text = initials
        binding.initialsText.visibility = View.VISIBLE
    }
}
