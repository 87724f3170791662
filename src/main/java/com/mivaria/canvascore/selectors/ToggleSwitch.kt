package com.mivaria.canvascore.selectors

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import app.fonts.AppFonts
import app.resources.ids.Styleable

/**
 * The CanvasCore on/off switch: a SwitchCompat whose label takes the CanvasCore font type from the
 * fontType attribute (regular, 2, when absent).
 */
open class ToggleSwitch @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

  init {
    val array = context.theme.obtainStyledAttributes(attrs, Styleable.fontAttrs, 0, 0)
    typeface = AppFonts.getFontByType(context, array.getInt(Styleable.fontType, 2))
    array.recycle()
  }
}
