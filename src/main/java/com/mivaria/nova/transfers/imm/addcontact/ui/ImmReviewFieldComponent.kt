/*
 * Builds a review row with a title, a description, an icon and two optional dividers, and fills it
 * from XML attributes when it is constructed. Each property setter stores its value and pushes it
 * straight into the matching bound view, so code can also change the row later. The init block
 * sets every property through those setters, and the first of those calls inflates the lazy
 * binding.
 */
package com.mivaria.nova.transfers.imm.addcontact.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImmReviewFieldComponentBinding
import app.di4.ResourceIds

class ImmReviewFieldComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Declared above init so the lazy delegate exists when the init block's setters read it;
     * inflation attaches the layout to this frame.
     */
    private val binding: ImmReviewFieldComponentBinding by lazy {
        ImmReviewFieldComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var title: String? = null
        set(value) {
            field = value
            binding.viewImmReviewFieldComponentTitle.text = value
        }

    var description: String? = null
        set(value) {
            field = value
            binding.viewImmReviewFieldComponentDescription.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.viewImmReviewFieldComponentImage.setImageDrawable(value)
        }

    var bottomDivider: Boolean = false
        set(value) {
            field = value
            // INVISIBLE rather than GONE, so a hidden divider still takes up its space in the
            // layout.
            binding.viewImmReviewFieldComponentBottomDivider.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    private var endDivider: Boolean = false
        set(value) {
            field = value
            binding.viewImmReviewFieldComponentEndDivider.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Pixel start margin for both title and description. The as? cast skips any view whose params
     * are not ConstraintLayout params, and assigning layoutParams back makes the new margin take
     * effect.
     */
    var startOffset: Int = 0
        set(value) {
            field = value
            (binding.viewImmReviewFieldComponentTitle.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.marginStart = value
                binding.viewImmReviewFieldComponentTitle.layoutParams = it
            }
            (binding.viewImmReviewFieldComponentDescription.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.marginStart = value
                binding.viewImmReviewFieldComponentDescription.layoutParams = it
            }
        }

    init {
        // The numbers are indices into the ResourceIds.immReviewFieldComponent array; absent
        // attributes fall back to null, false or 0, and recycle runs even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIds.immReviewFieldComponent, 0, 0)
        try {
            title = typedArray.getString(5)
            description = typedArray.getString(1)
            icon = typedArray.getDrawable(3)
            bottomDivider = typedArray.getBoolean(0, false)
            endDivider = typedArray.getBoolean(2, false)
            startOffset = typedArray.getDimensionPixelOffset(4, 0)
        } finally {
            typedArray.recycle()
        }
    }
}
