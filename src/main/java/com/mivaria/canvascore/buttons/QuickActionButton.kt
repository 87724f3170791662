/*
 * Shows an icon and a title from an inflated image-and-text layout as a single FrameLayout
 * control. Attributes set the font, icon and title at construction. Every change to the title or
 * the enabled flag rebuilds the content description, so screen readers hear the title followed by
 * a button or dimmed suffix.
 */
package com.mivaria.canvascore.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.fonts.AppFonts
import app.resources.ids.R
import app.ui.binding2.ItemImageTextBinding
import com.mivaria.canvascore.views.CanvasTextView

/**
 * A styled button layout with an icon and a title
 */
open class QuickActionButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr)
{
    // Declared before the init block so it is inflated, with this view as parent, before
    // applyAttributes touches its views.
    private val binding: ItemImageTextBinding = ItemImageTextBinding.inflate(
        LayoutInflater.from(context),
        this)


    /**
     * Reads the default font, icon and title attributes
     */
    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        // Apply style for custom font
        val fontTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DefaultFont,
            0,0)
        // Falls back to font type 2 when font_type is absent.
        binding.textView.typeface = AppFonts.getFontByType(context,
            fontTypedArray.getInt(R.styleable.DefaultFont_font_type, 2)
        )
        fontTypedArray.recycle()

        // Apply icon and title
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CanvasQuickActionButton, 0,0)
        binding.imageView.setImageDrawable(
            typedArray.getDrawable(R.styleable.CanvasQuickActionButton_icon))
        binding.textView.text = typedArray.getString(R.styleable.CanvasQuickActionButton_title)
        typedArray.recycle()
        updateContentDescription()
    }

    private fun updateContentDescription() {
        // When enabled, the description is the title, the comma string, then the button string.
        // When disabled it is overwritten with the title, the comma string, then the dimmed
        // string.
        contentDescription = binding.textView.text.toString() + resources.getString(R.string.cd_comma) +
                resources.getString(R.string.cd_button)
        if (!isEnabled) {
            contentDescription = "${binding.textView.text}${resources.getString(R.string.cd_comma)}" +
                    resources.getString(R.string.cd_dimmed)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first so updateContentDescription reads the new isEnabled value.
        super.setEnabled(enabled)
        updateContentDescription()
    }

    fun setIcon(@DrawableRes icon: Int) {
        // Loads the drawable with a null theme. Unlike setTitle, this leaves the content
        // description alone.
        binding.imageView.setImageDrawable(resources.getDrawable(icon, null))
    }

    fun setTitle(title: String?) {
        binding.textView.text = title
        updateContentDescription()
    }

    fun setTitleColor(color: Int) {
        binding.textView.setTextColor(color)
    }

    fun getText(): CharSequence = binding.textView.text

    fun setTextSize(size: Float) {
        binding.textView.textSize = size
    }

    fun getTextView(): CanvasTextView = binding.textView

    // Padding goes to the icon view, not to this FrameLayout, so callers that set padding only
    // inset the image.
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = binding.imageView.setPadding(
        left,
        top,
        right,
        bottom
    )

    companion object
}
