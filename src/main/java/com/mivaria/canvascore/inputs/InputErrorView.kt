/*
 * A frame-layout view that shows an icon-and-text error label and keeps the label's spoken
 * description in step with its text. At construction the label is inflated into this view, given a
 * font from the CanvasCoreFontStyle attribute, and the brand theme is read from app settings. The
 * description is built from three parts: the accessibility label, a separator string and the error
 * text. Each setter that changes either part rebuilds it, except setTextOnly.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.fonts.AppFonts
import app.resources.ids.StringRes2
import app.resources.ids.Styleable
import app.ui.binding2.IconTextBinding
import app.ui3.AppSettings

class InputErrorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts empty, so a description built before any label is set begins with the separator.
     */
    private var accessibilityLabel = ""
    private var theme = AppSettings.Companion.BrandType.DEFAULT
    private var binding: IconTextBinding
  
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  
    init {
        binding = IconTextBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // This must follow inflation because it sets the typeface on the inflated label.
        setTextStyle(context, attrs)
    
        applyTheme()
    }
  
    private fun applyTheme() {
        val settings = AppSettings.create(context)
        theme = settings.getTheme()
    
        // The frame itself is kept out of focus; the description is set on the label.
        setFocusable(false)
    }
  
    private fun setTextStyle(context: Context, attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(attrs, Styleable.CanvasCoreFontStyle, 0, 0)
        try {
            // Falls back to font type 4 when the attribute is not set; the number is passed to
            // AppFonts unchanged.
            val typefaceName = a.getInteger(Styleable.CanvasCoreFontStyle_fontStyle, 4)
            val typeface = AppFonts.getFontByType(context, typefaceName)
            binding.label.setTypeface(typeface)
        } finally {
            // Recycled in finally so the array is released even if the font lookup throws.
            a.recycle()
        }
    }
  
    private fun updateContentDescription(
        accessibilityLabel: String,
        errorLabel: String
    ) {
        // For example, label "Email" and error "Required" give "Email", then the separator string,
        // then "Required".
        binding.label.setContentDescription(accessibilityLabel + resources.getString(StringRes2.content_description_separator) + errorLabel)
    }
  
    fun setAccessibilityLabel(@StringRes accessibilityLabelId: Int) {
        accessibilityLabel = resources.getString(accessibilityLabelId)
        // Reuses the label's current text so the error part of the description is kept.
        updateContentDescription(accessibilityLabel, binding.label.text.toString())
    }
  
    fun setAccessibilityLabel(label: CharSequence) {
        accessibilityLabel = label.toString()
        updateContentDescription(accessibilityLabel, binding.label.getText().toString())
    }
  
    fun setText(@StringRes resId: Int) {
        binding.label.setText(resId)
        // The error part is resolved again from the resource instead of being read back from the
        // label.
        updateContentDescription(accessibilityLabel, resources.getString(resId))
    }
  
    fun setText(charSequence: CharSequence) {
        binding.label.text = charSequence
        updateContentDescription(accessibilityLabel, charSequence.toString())
    }
  
    /**
     * Changes only the visible text; the content description keeps the previous error text.
     */
    fun setTextOnly(label: CharSequence?) {
        binding.label.text = label
    }
  
    /**
     * Assigning goes through setText(CharSequence), so the description is rebuilt. The JVM name
     * avoids a clash with the setText method of the same signature.
     */
    var text: CharSequence
        get() = binding.label.text
        // Set in property form by the forms' callers, as setText does.
        @JvmName("setTextProperty") set(value) = setText(value)
}
