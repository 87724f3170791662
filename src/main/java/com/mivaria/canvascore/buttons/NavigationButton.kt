package com.mivaria.canvascore.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import canvascore.R
import app.fonts.AppFonts

/**
 * Styled Navigation Button
 *
 * Can be one of 3 styles:
 * [CHEVRON_ICON]
 * Text with a chevron at the end.
 *
 * [PLUS_NEW_ICON]
 * Text with a plus icon at the end.
 *
 * [START_ICON]
 * Icon at the start of the text.
 */

@Suppress("unused")
open class NavigationButton : AppCompatTextView {
    private var iconPosition: Int = CHEVRON_ICON

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
        init()
    }

    @SuppressLint("RestrictedApi")
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        // The font type comes from the shared CanvasFont attributes and falls back to
        // DEFAULT_FONT_TYPE.
        val fontAttr = context.theme.obtainStyledAttributes(attrs, R.styleable.CanvasFont, 0, 0)
        val fontType = fontAttr.getInt(R.styleable.CanvasFont_font_type, DEFAULT_FONT_TYPE)
        typeface = AppFonts.getFontByType(context, fontType)
        fontAttr.recycle()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationButton)
        // A missing attribute gives CHEVRON_ICON. An unknown value makes applyIconStyle set no
        // icon, colour or background.
        iconPosition = typedArray.getInt(R.styleable.NavigationButton_icon_position, CHEVRON_ICON)
        typedArray.recycle()
    }

    private fun updateContentDescription() {
        val separator = resources.getString(R.string.content_description_separator)
        // Reads as the text, the separator, then the R.string.text label. When disabled, the
        // disabled label replaces that suffix.
        contentDescription = "$text$separator${resources.getString(R.string.text)}"

        if (!isEnabled) {
            setContentDescription(text.toString() + separator +
                resources.getString(R.string.disabled))
        }
    }

    private fun init() {
        setAllCaps(false)
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        gravity = Gravity.CENTER

        updateContentDescription()
        // Runs after applyAttributes, so iconPosition is already known when the icon is placed.
        applyIconStyle()
        applyTypeface()
    }

    private fun applyIconStyle() {
        when (iconPosition) {
            START_ICON -> {
                setDrawable(R.drawable.ic_navigation_start)
                setTextColor(ContextCompat.getColorStateList(context, R.color.color_interactive_start))
                applyBackground()
            }

            CHEVRON_ICON -> {
                setDrawable(R.drawable.ic_chevron_forward)
                setTextColor(ContextCompat.getColorStateList(context, R.color.color_interactive))
                applyBackground()
            }

            PLUS_NEW_ICON -> {
                setDrawable(R.drawable.ic_plus)
                setTextColor(ContextCompat.getColorStateList(context, R.color.color_interactive))
                applyBackground()
            }

            else -> Unit
        }
    }

    private fun applyBackground() {
        background = context.getDrawable(R.drawable.background_navigation_button)
    }

    private fun applyTypeface() {
        typeface = AppFonts.normalizeTypeface(context, typeface)
    }

    /**
     * Add the Icon to the [NavigationButton]
     * Note: the [iconPosition] specifies where it will be placed.
     */
    fun setDrawable(@DrawableRes drawable: Int) {
        // Padding is set on every call, so icons added later get the same spacing as the initial
        // one.
        compoundDrawablePadding = resources.getDimension(R.dimen.content_padding_default).toInt()

        // An iconPosition outside the three styles leaves the compound drawables unchanged.
        when (iconPosition) {
            CHEVRON_ICON,
            PLUS_NEW_ICON ->
                setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)

            START_ICON ->
                setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        }
    }

    /**
     * Override method to update the [contentDescription]
     * Note: every time the text is changed, the [contentDescription] will also change.
     *
     * @param [text] specifies the text itself.
     * @param [type] specifies the type of the [text]
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Keeps the description in step with the text. setEnabled is not overridden, so toggling
        // enabled state alone does not refresh it.
        updateContentDescription()
    }

    companion object {
        // Icon styles, as read from the icon position attribute
        private const val CHEVRON_ICON = 1
        private const val PLUS_NEW_ICON = 2
        private const val START_ICON = 3

        private const val DEFAULT_FONT_TYPE = 2
    }
}
