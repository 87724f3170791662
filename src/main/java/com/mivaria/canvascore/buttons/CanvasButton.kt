/*
 * Styles a button from XML attributes, the current brand and a variant. The attribute-taking
 * constructors first read a font type and a variant from attributes, then init applies size,
 * gravity and padding and picks a style for the brand. The ITRADE brand gets a taller,
 * smaller-text look with its own resources; any other brand gets variant colours and a normalized
 * typeface. Each colour step installs a background that switches on the enabled state, and
 * setEnabled recolours the text afterwards, because the colour set at construction does not follow
 * later state changes.
 */
package com.mivaria.canvascore.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import canvascore.R
import app.fonts.AppFonts
import app.ui3.AppSettings

/**
 * Defines the branded button style.
 *
 * All button style overrides are performed in this class.
 */

@Suppress("unused")
open class CanvasButton : AppCompatButton {
    /**
     * Overwritten by configureBrand during init, so this default is seen only before construction
     * finishes.
     */
    private var brand = AppSettings.Companion.BrandType.DEFAULT
    /**
     * Holds PRIMARY or SECONDARY from the button_variant attribute; any other integer makes the
     * colour steps fall back to primary resources.
     */
    private var variant: Int = PRIMARY

    @SuppressLint("RestrictedApi")
    constructor(context: Context) : super(context) {
        // This constructor skips applyAttributes, so the variant stays PRIMARY and no font type is
        // applied.
        init()
    }

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        android.R.attr.borderlessButtonStyle
    ) {
        // Attributes must be read before init, because the style steps inside init read variant
        // and typeface.
        applyAttributes(context, attrs)
        init()
    }

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
        init()
    }

    private fun init() {
        applyDefaultStyle()
        applyPadding()
        configureBrand()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Adds subpixel text positioning to the existing paint flags without clearing the others.
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG

        val fontAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.CanvasFont, 0, 0)
        try {
            val fontType = fontAttrs.getInteger(
                R.styleable.CanvasFont_font_type,
                DEFAULT_FONT_TYPE
            )
            typeface = AppFonts.getFontByType(getContext(), fontType)
        } finally {
            fontAttrs.recycle()
        }

        // Each TypedArray is recycled in a finally block, so it goes back to the pool even if
        // reading a value throws.
        val variantAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.CanvasButton, 0, 0)
        try {
            variant = variantAttrs.getInteger(
                R.styleable.CanvasButton_button_variant,
                PRIMARY
            )
        } finally {
            variantAttrs.recycle()
        }
    }

    private fun applyDefaultStyle() {
        setAllCaps(false)
        // getDimension returns pixels as a float; toInt truncates, so 47.9 becomes 47.
        minHeight = resources.getDimension(R.dimen.minimum_button_height).toInt()
        minWidth = resources.getDimension(R.dimen.minimum_button_width).toInt()
        gravity = Gravity.CENTER
    }

    private fun applyStateBackground(
        defaultDrawable: Drawable,
        disabledDrawable: Drawable
    ) {
        val background = StateListDrawable()
        // StateListDrawable uses the first matching entry. The empty state set matches every
        // state, so the disabled entry must come first, or it would never be chosen.
        background.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        background.addState(intArrayOf(), defaultDrawable)

        setBackground(background)
    }

    private fun applyResourceStyle(
        @DrawableRes defaultDrawableRes: Int,
        @DrawableRes disabledDrawableRes: Int,
        @ColorRes defaultColorsRes: Int,
        @ColorRes disabledColorRes: Int
    ) {

        val defaultDrawable = resources.getDrawable(defaultDrawableRes, null)
        val disabledDrawable = resources.getDrawable(disabledDrawableRes, null)

        applyStateBackground(defaultDrawable, disabledDrawable)

        // The text colour is picked once for the enabled state at call time; later changes go
        // through the setEnabled override.
        if (isEnabled()) {
            setTextColor(resources.getColor(defaultColorsRes))
        } else {
            setTextColor(resources.getColor(disabledColorRes))
        }
    }

    private fun applyPadding() {
        setPadding(
            resources.getDimension(R.dimen.spacing_horizontal_16)
                .toInt(),
            resources.getDimension(R.dimen.spacing_vertical).toInt(),
            resources.getDimension(R.dimen.spacing_horizontal_16)
                .toInt(),
            resources.getDimension(R.dimen.spacing_vertical).toInt()
        )
    }

    private fun applyVariantStyle() {
        applyPrimaryColors()
        applyTypeface()
    }

    private fun applySecondaryColors() {
        // Reached only from applyITradeStyle; it uses the selector-backed drawables and the shared
        // disabled text colour.
        when (variant) {
            PRIMARY -> applyResourceStyle(
                R.drawable.s_button_large_primary,
                R.drawable.bg_button_large_primary_disabled,
                R.color.color_button_large_primary_text,
                R.color.color_button_large_text_disabled
            )
            SECONDARY -> applyResourceStyle(
                R.drawable.s_button_large_secondary,
                R.drawable.bg_button_large_secondary_disabled,
                R.color.color_button_large_secondary_text,
                R.color.color_button_large_text_disabled
            )
            else -> applyResourceStyle(
                R.drawable.s_button_large_primary,
                R.drawable.bg_button_large_primary_disabled,
                R.color.color_button_large_primary_text,
                R.color.color_button_large_text_disabled
            )
        }
    }

    private fun applyITradeStyle() {
        minHeight = resources.getDimension(R.dimen.minimum_i_trade_button_height).toInt()
        // The dimension is already in pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.i_trade_label_size))
        applySecondaryColors()
    }

    private fun applyPrimaryColors() {
        when (variant) {
            PRIMARY -> applyResourceStyle(
                R.drawable.bg_button_large_primary,
                R.drawable.bg_button_large_primary_disabled,
                R.color.s_color_button_large_primary_text,
                R.color.s_color_button_large_primary_text_disabled
            )
            SECONDARY -> applyResourceStyle(
                R.drawable.bg_button_large_secondary,
                R.drawable.bg_button_large_secondary_disabled,
                R.color.s_color_button_large_secondary_text,
                R.color.s_color_button_large_secondary_text_disabled
            )
            else -> applyResourceStyle(
                R.drawable.bg_button_large_primary,
                R.drawable.bg_button_large_primary_disabled,
                R.color.s_color_button_large_primary_text,
                R.color.s_color_button_large_primary_text_disabled
            )
        }
    }

    private fun applyTypeface() {
        // Runs only on the non-ITRADE path and in useAlternateStyle, so ITRADE buttons keep the
        // typeface from their attributes.
        typeface = AppFonts.normalizeTypeface(getContext(), typeface)
    }

    private fun configureBrand() {
        // The brand is read every time a button is built, so each button matches the theme
        // AppSettings reports at that moment.
        brand = AppSettings.create(getContext()).getTheme()

        when (brand) {
            AppSettings.Companion.BrandType.ITRADE -> applyITradeStyle()
            else -> applyVariantStyle()
        }
    }

    /**
     * Set button to alternate secondary style
     */
    fun useAlternateStyle() {
        // Sets the secondary variant and reapplies the non-ITRADE secondary resources whatever the
        // brand, so an ITRADE button also switches to those resources.
        variant = SECONDARY
        applyTypeface()
        applyPrimaryColors()
    }

    /**
     * Add Compound Drawables (Icon) to Button
     */
    fun setDrawableEnd( @DrawableRes drawableEnd: Int ) {
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(drawableEnd),
            null
        )
    }

    /**
     * Recolours only the two known variants; any other variant keeps its current text colour. The
     * background needs no work here, since its StateListDrawable already follows the enabled
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        when (variant) {
            PRIMARY ->
                if (enabled) {
                    setTextColor(resources.getColor(R.color.s_color_button_large_primary_text))
                } else {
                    setTextColor(resources.getColor(R.color.s_color_button_large_primary_text_disabled))
                }
            SECONDARY ->
                if (enabled) {
                    setTextColor(resources.getColor(R.color.s_color_button_large_secondary_text))
                } else {
                    setTextColor(resources.getColor(R.color.s_color_button_large_secondary_text_disabled))
                }
        }
    }

    companion object {
        // Button variants, as read from the button attributes
        private const val PRIMARY = 1
        private const val SECONDARY = 2

        /**
         * Used when the font_type attribute is absent.
         */
        private const val DEFAULT_FONT_TYPE = 2
    }
}
