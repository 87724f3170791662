/*
 * A custom LinearLayout that shows one manage action: an image, a title and an optional
 * description. Callers set each part through setters that take plain text or a SpannableBuilder.
 */
package com.mivaria.nova.details.savings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.ui.binding.SavingsManageActionComponentBinding
import app.text.SpannableBuilder

class SavingsManageActionComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this LinearLayout when it is constructed.
     */
    private val binding = SavingsManageActionComponentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setActionTitle(actionTitle: SpannableBuilder) {
        binding.actionTitle.setText(actionTitle)
    }

    fun setActionTitle(actionTitle: String) {
        binding.actionTitle.setText(actionTitle)
    }

    /**
     * Both description setters make the view visible before setting its text, so a description
     * shows once either setter is called.
     */
    fun setActionDescription(actionDescription: String) {
        binding.actionDescription.apply {
            visibility = View.VISIBLE
            setText(actionDescription)
        }
    }

    fun setActionDescription(actionDescription: SpannableBuilder) {
        binding.actionDescription.apply {
            visibility = View.VISIBLE
            setText(actionDescription)
        }
    }

    fun setActionImage(@DrawableRes actionImageResourceId: Int) {
        binding.actionImage.setImageResource(actionImageResourceId)
    }
}
