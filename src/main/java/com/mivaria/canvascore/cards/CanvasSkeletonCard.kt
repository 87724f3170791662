/*
 * Gives a MaterialCardView a fixed skeleton look when it is built: the init block sets a flat
 * elevation and the skeleton background, and reads no XML attributes.
 */
package com.mivaria.canvascore.cards

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import res.R

/**
 * Standard skeleton card view
 */
class CanvasSkeletonCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /*
     * Shared functions
    */
    init {
        this.applyStyle()
    }

    /**
     * Apply styles to skeleton card
     */
    private fun applyStyle() {
        // Same flat elevation dimension that CanvasCardView uses for all its styles except the
        // highlighted one.
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation)
        this.background = this.resources.getDrawable(R.drawable.card_background_skeleton, null)
    }
}
