/*
 * Custom ConstraintLayout that inflates its redeem row layout into itself. Callers fill the icon,
 * title and description and set one click handler for the whole row.
 */
package com.mivaria.nova.details.rewards.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ScenePlusRedeemBinding

class RedeemScenePlusComponent(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Passing true attaches the inflated layout to this view, so its children become this
     * component's own.
     */
    private val binding = ScenePlusRedeemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindContent(
        drawable: Drawable?,
        title: CharSequence,
        description: CharSequence,
        onClickListener: View.OnClickListener
    ) {
        binding.apply {
            icon.setImageDrawable(drawable)
            this.title.text = title
            this.description.text = description
            layout.setOnClickListener(onClickListener)
        }
    }

}
