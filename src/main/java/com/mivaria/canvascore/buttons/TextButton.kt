package com.mivaria.canvascore.buttons

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.fonts.AppFonts
import res.R
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType

/**
 * Canvas text button
 */
open class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Variables
     */
    private var brand: BrandType = BrandType.DEFAULT

    /*
     * Shared functions
    */
    init {
        // Attributes are read first so the typeface is set before initView applies layout, brand
        // style and padding.
        this.applyAttributes(context, attrs)
        this.initView()
    }

    /**
     * Initialize View
     */
    private fun initView() {
        this.applyLayout()
        this.applyBrandStyle()
        this.applyPadding()
    }

    /**
     * This function sets a font to the TextButton
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        //Prevents the text from being capitalised
        this.isAllCaps = false
        //Enable subpixel text positioning
        this.paintFlags = this.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        // Read the "fontType" attribute
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextButton,
            0, 0
        )
        //Apply font style
        try {
            // When fontType is absent from the XML, type 2 is passed to AppFonts.getFontByType.
            val typeFace = a.getInteger(R.styleable.TextButton_fontType, 2)
            this.typeface = AppFonts.getFontByType(getContext(), typeFace)
        } finally {
            // Recycled in finally so the TypedArray is returned even if the font lookup throws.
            a.recycle()
        }
    }

    /**
     * Applies layout to the component
     */
    private fun applyLayout() {
        //Prevents the text from being capitalised
        this.isAllCaps = false
        //set min height
        this.minHeight = this.resources.getDimension(R.dimen.button_height).toInt()
        //set min width
        this.minWidth = this.resources.getDimension(R.dimen.button_width).toInt()
        //Button text gravity
        this.gravity = Gravity.CENTER
    }

    /**
     * Set Padding
     */
    private fun applyPadding() {
        //Increase padding between text and chevron
        this.compoundDrawablePadding = this.resources.getDimension(R.dimen.common_padding_min).toInt()
    }

    /**
     * Create default style
     */
    private fun applyDefaultStyle() {
        // isEnabled is read once, at construction. Nothing in this class restyles the text or tint
        // when the enabled state changes later.
        if (isEnabled) {
            //Apply text color
            TextViewCompat.setTextAppearance(this, R.style.TextButtonDefault)
            //Apply tint
            for (drawable in this.compoundDrawablesRelative) {
                // Only compound drawables present now are tinted, and empty slots come back null
                // and are skipped. Drawables set after construction keep their own colors.
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.text_button_tint
                    )
                )
            }
        } else {
            //Apply text color
            TextViewCompat.setTextAppearance(this, R.style.TextButtonDisabled)
            //Apply tint
            for (drawable in this.compoundDrawablesRelative) {
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.text_button_tint_disabled
                    )
                )
            }
        }
        //Apply background
        this.background = ContextCompat.getDrawable(context, R.drawable.background_button_text)
    }

    /**
     * Create ITRADE specific style
     */
    private fun applyITradeStyle() {
        // Same enabled split as the default style, but the disabled branch reuses the default
        // disabled appearance and tint.
        if (isEnabled) {
            //Apply text color
            TextViewCompat.setTextAppearance(this, R.style.TextButtonITrade)
            //Apply tint
            for (drawable in this.compoundDrawablesRelative) {
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.text_button_tint_itrade
                    )
                )
            }
        } else {
            //Apply text color
            TextViewCompat.setTextAppearance(this, R.style.TextButtonDisabled)
            //Apply tint
            for (drawable in this.compoundDrawablesRelative) {
                drawable?.setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.text_button_tint_disabled
                    )
                )
            }
        }
        //Apply text size
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.small_side_margin_length))
        //Apply background
        this.background = ContextCompat.getDrawable(context, R.drawable.background_button_text_primary)
    }

    /**
     * Applies theme style
     */
    private fun applyBrandStyle() {
        // The brand is looked up from AppSettings at construction and stored. Any value other than
        // ITRADE gets the default style.
        brand = AppSettings.create(context).getTheme()
        if (brand == BrandType.ITRADE) {
            // applyITradeStyle sets the text size after the text appearance, so its size wins over
            // the one from the appearance.
            this.applyITradeStyle()
        } else {
            this.applyDefaultStyle()
        }
    }

    companion object
}
