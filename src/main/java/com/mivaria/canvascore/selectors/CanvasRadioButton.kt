/*
 * Extends the AppCompat radio button with font, sizing, padding and brand-dependent styling. The
 * one-argument constructor only applies subpixel text rendering and the italic font. The attribute
 * constructor reads the font and the centering flag, then applies minimum size, padding and brand
 * style, in that order. The ITRADE brand gets a color list with a disabled color, the ITRADE text
 * size, the normal font and the ITRADE drawable. Other brands get a single enabled color and the
 * default drawable.
 */
package com.mivaria.canvascore.selectors

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import resources.ColorRes
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.resources.ids.Styleable
import app.ui3.AccessibilityActionHandler
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType

/**
 * Slight modified radio button to allow font types from CanvasCore
 */

open class CanvasRadioButton : AppCompatRadioButton {

  private var centered = false
  private var brand = BrandType.DEFAULT
  private var accessibilityListener: AccessibilityActionHandler? = null

  constructor(context: Context) : super(context) {
    applyBaseStyle(context)
  }

  constructor(context: Context, attrs: AttributeSet?)
    : super(context, attrs) {
    loadAttributes(context, attrs)
  }

  private fun applyBaseStyle(context: Context) {
    // 0x80 is Paint.SUBPIXEL_TEXT_FLAG
    paintFlags = paintFlags or 0x80
    typeface = AppFonts.getItalicFont(context)
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet?) {

    val array = context.theme.obtainStyledAttributes(attrs, Styleable.fontAttrs, 0, 0)
    typeface = AppFonts.getFontByType(context, array.getInt(Styleable.fontType, 4))
    array.recycle()

    val centerArray = context.theme.obtainStyledAttributes(attrs, Styleable.radioButtonAttrs, 0, 0)
    // centered must be read before applySize, which turns it into gravity.
    centered = centerArray.getBoolean(Styleable.radioButtonCenterVertical, false)
    centerArray.recycle()

    applySize()
    applyPadding()
    resolveBrandStyle()
  }

  private fun applySize() {
    minimumHeight = resources.getDimensionPixelOffset(Dimens.radioButtonMinHeight)
    minimumWidth = resources.getDimensionPixelOffset(Dimens.radioButtonMinWidth)
    gravity = if (centered) Gravity.CENTER_VERTICAL else Gravity.TOP
  }

  private fun applyPadding() {
    // Left and top come from resources, while right and bottom keep the current padding.
    setPadding(
      resources.getDimensionPixelOffset(Dimens.radioButtonPaddingLeft),
      resources.getDimensionPixelOffset(Dimens.radioButtonPaddingTop),
      paddingRight,
      paddingBottom
    )
  }

  private fun applyTextStyle() {
    setTextColor(ContextCompat.getColor(context, ColorRes.radioButtonTextEnabled))
    // The pixel dimension is divided by density and then set through the scaled-pixel setter. For
    // example, 48 px at density 3 becomes 16, applied as 16 sp.
    textSize = resources.getDimension(Dimens.selectorTextSize) / resources.displayMetrics.density
    setRadioDrawable()
  }

  private fun setDefaultDrawable() {
    setButtonDrawable(Drawables.radioButtonItrade)
  }

  private fun applyITradeStyle() {

    val states = arrayOf(
      intArrayOf(-android.R.attr.state_enabled),
      intArrayOf(android.R.attr.state_enabled)
    )

    val colorList = intArrayOf(
      resources.getColor(ColorRes.radioButtonTextDisabled),
      resources.getColor(ColorRes.radioButtonTextEnabled)
    )

    setTextColor(ColorStateList(states, colorList))
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.itradeTextSize))
    // This replaces the typeface chosen from the font attribute in loadAttributes.
    typeface = AppFonts.getNormalFont(context)
    setDefaultDrawable()
  }

  private fun setRadioDrawable() {
    setButtonDrawable(Drawables.radioButtonDefault)
  }

  private fun resolveBrandStyle() {
    brand = AppSettings.create(context).getTheme()
    if (brand == BrandType.ITRADE) applyITradeStyle() else applyTextStyle()
  }

  override fun performAccessibilityAction(action: Int, args: Bundle?): Boolean {
    // Returns the listener's result, or true when no listener has been set.
    super.performAccessibilityAction(action, args)
    return accessibilityListener?.performAction(action, args) ?: true
  }

  fun setPerformAccessibilityActionListener(listener: AccessibilityActionHandler) {
    accessibilityListener = listener
  }
}
