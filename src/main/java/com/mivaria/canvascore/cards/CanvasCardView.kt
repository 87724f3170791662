package com.mivaria.canvascore.cards

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import res.R

/**
 * Standard card view
 */

open class CanvasCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Card type
     */
    private var cardType = 3

    /**
     * Card style
     */
    private var cardStyle = 1

    // region Constructor and init views
    /*
     * Shared functions
    */
    init {
        // Attributes must be read before applyCardType, which styles from cardType and cardStyle.
        // Missing attributes keep type 3 and style 1, so a card declared without them is
        // highlighted.
        this.readAttributes(context, attrs)
        applyCardType()
    }
    // endregion

    // region Card Views
    /**
     * Material card styled flat
     */
    fun setStyleFlat() {
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation)
        this.background = this.resources.getDrawable(R.drawable.card_background_default, null)
    }

    /**
     * Material card styled raised
     */
    fun setStyleRaised() {
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation)
        this.background = this.resources.getDrawable(R.drawable.card_background_raised, null)
    }

    /**
     * Material card styled outlined
     */
    fun setStyleOutlined() {
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation)
        this.background = this.resources.getDrawable(R.drawable.card_background_outlined, null)
    }

    /**
     * Material card styled elevated
     */
    fun setStyleElevated() {
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation)
        this.background = this.resources.getDrawable(R.drawable.card_background_elevated, null)
    }

    /**
     * Material card styled highlighted
     */
    fun setStyleHighlighted() {
        // Only the highlighted style uses its own elevation. The other styles share
        // flat_card_elevation and differ only by background.
        this.elevation = this.resources.getDimension(R.dimen.flat_card_elevation_highlighted)
        this.background = this.resources.getDrawable(R.drawable.card_background_highlighted, null)
    }
    // endregion

    // region Helper functions

    /**
     * Apply styles based on the card type and
     * the card style.
     * Card type 1 will apply the style based on
     * the card style provided
     */
    private fun applyCardType() {
        when (this.cardType) {
            // cardStyle matters only for type 1: style 1 gives elevated, and any other value gives
            // outlined.
            1 -> if (this.cardStyle == 1) setStyleElevated() else setStyleOutlined()
            2 -> setStyleRaised()
            3 -> setStyleHighlighted()
            // Any other cardType value matches no branch and leaves the MaterialCardView elevation
            // and background unchanged.
            4 -> setStyleFlat()
        }
    }

    /**
     * Read the attribute styles
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Read and apply the card type attribute
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CanvasCardView, 0, 0
        )
        try {
            //Extract card type
            this.cardType = attributes.getInteger(
                R.styleable.CanvasCardView_cardType,
                3
            )
            //Extract card style
            this.cardStyle = attributes.getInteger(
                R.styleable.CanvasCardView_cardStyle,
                1
            )
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading either integer
            // throws.
            attributes.recycle()
        }
    }
    //endregion

    companion object
}
