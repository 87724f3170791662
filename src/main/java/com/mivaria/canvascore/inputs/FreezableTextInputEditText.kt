/*
 * A Material text input field whose freezesText flag can be set from an XML attribute. The flag is
 * read once when the view is built, then served and changed through the platform's getter and
 * setter.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.util.AttributeSet
import app.resources.ids.Styleable
import com.google.android.material.textfield.TextInputEditText

class FreezableTextInputEditText(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputEditText(context, attrs) {
    
    private var freezesText = false
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    init {
        // The defStyle value passed to the constructor also picks the default style for this
        // attribute lookup.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.FreezableTextInputEditText, defStyle, 0)
        // Defaults to false when the attribute is absent, matching the field's initial value.
        freezesText = typedArray.getBoolean(Styleable.FreezableTextInputEditText_freezesText, false)
        // The typed array is released here because nothing reads it after this point.
        typedArray.recycle()
    }
    
    override fun getFreezesText(): Boolean {
        return freezesText
    }
    
    override fun setFreezesText(freezesText: Boolean) {
        this.freezesText = freezesText
    }
}
