/*
 * Wraps an inflated check box and its error view in a vertical layout, and styles the check box
 * from XML attributes and the app's brand setting. Construction runs one chain: init calls
 * loadFont, which sets the typeface and then calls applyAttributes. That reads text, checked,
 * enabled and type, then runs setAttributes for gravity, size, padding and colors, then
 * resolveBrandStyle. resolveBrandStyle picks the text style and button drawable from the brand
 * together with the type. The binding, brand and type initializers sit above init, so they run
 * before this chain. If init moved above them, type would be reset to TYPE_DEFAULT after the
 * attributes had set it.
 */
package com.mivaria.canvascore.selectors

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.mivaria.canvascore.inputs.InputErrorView
import app.ui.binding2.CheckBoxInputBinding
import app.fonts.AppFonts
import resources.ColorRes
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.resources.ids.Styleable
import app.ui3.AccessibilityActionHandler
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType

/**
 * CanvasCheckBox with indeterminate support
 */
open class CanvasCheckBox @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: CheckBoxInputBinding =
    CheckBoxInputBinding.inflate(LayoutInflater.from(context), this)

  private var brand = BrandType.DEFAULT
  private var accessibilityListener: AccessibilityActionHandler? = null
  private var type = CheckBoxType.TYPE_DEFAULT.type

  init {
    loadFont(context, attrs)
    orientation = VERTICAL
  }

  private fun applyAttributes(attrs: AttributeSet?) {
    // type must be assigned before resolveBrandStyle, because the drawable choice reads it.
    val array = context.theme.obtainStyledAttributes(attrs, Styleable.checkBoxAttrs, 0, 0)
    val checkBox: AppCompatCheckBox = binding.checkBox
    checkBox.text = array.getString(Styleable.checkBoxText)
    checkBox.isChecked = array.getBoolean(Styleable.checkBoxChecked, false)
    checkBox.isEnabled = array.getBoolean(Styleable.checkBoxEnabled, true)
    type = array.getInt(Styleable.checkBoxType, CheckBoxType.TYPE_DEFAULT.type)
    setAttributes(array)
    resolveBrandStyle()
    array.recycle()
  }

  private fun loadFont(context: Context, attrs: AttributeSet?) {
    val array = context.theme.obtainStyledAttributes(attrs, Styleable.fontAttrs, 0, 0)
    // The typeface is set before applyAttributes runs, and applyDefaultStyle does not replace it.
    binding.checkBox.typeface =
      AppFonts.getFontByType(context, array.getInt(Styleable.fontType, 4))
    array.recycle()
    applyAttributes(attrs)
  }

  /**
   * Top and bottom padding are taken from dimension resources.
   */
  private fun applyPadding() {
    // Right padding reuses this layout's own paddingRight, not the check box's. The other sides
    // use the dimension resources as pixel sizes.
    binding.checkBox.setPadding(
      resources.getDimensionPixelSize(Dimens.checkBoxPaddingLeft),
      resources.getDimensionPixelSize(Dimens.checkBoxPaddingTop),
      paddingRight,
      resources.getDimensionPixelSize(Dimens.checkBoxPaddingBottom)
    )
  }

  private fun applyTextColors() {
    val states = arrayOf(
      intArrayOf(-android.R.attr.state_enabled),
      intArrayOf(android.R.attr.state_enabled)
    )
    val colorList = intArrayOf(
      resources.getColor(ColorRes.checkBoxTextDisabled),
      resources.getColor(ColorRes.checkBoxTextEnabled)
    )
    binding.checkBox.setTextColor(ColorStateList(states, colorList))
  }

  /**
   * Update checkBox drawable based on type
   */
  private fun updateButtonDrawable() {
    // For a non-ITRADE brand, type 2 gives checkBoxIndeterminate, while type 1, or any other
    // integer, gives checkBoxDefault.
    if (type == CheckBoxType.TYPE_INDETERMINATE.type) updateIndeterminateDrawable()
    else {
      setStandardDrawable()
    }
  }

  private fun setDefaultDrawable() {
    binding.checkBox.setButtonDrawable(Drawables.checkBoxItrade)
  }

  /**
   * This is the ITRADE path. It repeats the enabled and disabled text colors and replaces the
   * attribute text size with itradeTextSize in pixels.
   */
  private fun applyDefaultStyle() {

    val states = arrayOf(
      intArrayOf(-android.R.attr.state_enabled),
      intArrayOf(android.R.attr.state_enabled)
    )

    val colorList = intArrayOf(
      resources.getColor(ColorRes.checkBoxTextDisabled),
      resources.getColor(ColorRes.checkBoxTextEnabled)
    )

    binding.checkBox.apply {
      setTextColor(ColorStateList(states, colorList))
      this.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.itradeTextSize))
    }

    // An indeterminate ITRADE check box gets checkBoxIndeterminateItrade from
    // updateIndeterminateDrawable, because brand is already ITRADE at this point.
    if (type == CheckBoxType.TYPE_INDETERMINATE.type) updateIndeterminateDrawable()
    else {
      setDefaultDrawable()
    }
  }

  private fun setStandardDrawable() {
    binding.checkBox.setButtonDrawable(Drawables.checkBoxDefault)
  }

  private fun resolveBrandStyle() {
    // brand must be stored before either branch runs, because updateIndeterminateDrawable reads
    // it.
    brand = AppSettings.create(context).getTheme()
    if (brand == BrandType.ITRADE) applyDefaultStyle() else updateButtonDrawable()
  }

  private fun setAttributes(array: TypedArray) {
    val checkBox: AppCompatCheckBox = binding.checkBox
    checkBox.gravity = if (array.getBoolean(Styleable.checkBoxCenterVertical, false)) Gravity.CENTER_VERTICAL
    else Gravity.TOP
    // The attribute is read as a pixel size. When it is absent, selectorTextSize is used,
    // truncated to an int.
    checkBox.setTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      array.getDimensionPixelSize(
        Styleable.checkBoxTextSize,
        checkBox.resources.getDimension(Dimens.selectorTextSize).toInt()
      ).toFloat()
    )
    applyPadding()
    applyTextColors()
  }

  /**
   * Update checkBox drawable for indeterminate state
   */
  fun updateIndeterminateDrawable() {
    // When this is called from outside, the drawable follows the brand captured at construction,
    // not the current setting.
    if (brand == BrandType.ITRADE) binding.checkBox.setButtonDrawable(Drawables.checkBoxIndeterminateItrade)
    else binding.checkBox.setButtonDrawable(Drawables.checkBoxIndeterminate)
  }

  /**
   * Get check box view
   */
  fun getCheckBox(): CheckBox = binding.checkBox

  /**
   * The JVM name avoids a clash with the explicit getCheckBox(), which would otherwise share this
   * getter's signature.
   */
  @get:JvmName("checkBoxView")
  val checkBox: CheckBox get() = binding.checkBox

  /**
   * Get error view
   */
  fun getInputErrorView(): InputErrorView = binding.errorView

  /**
   * The result of super is ignored. With a listener, its answer is returned; without one, every
   * action reports true.
   */
  override fun performAccessibilityAction(action: Int, args: Bundle?): Boolean {
    super.performAccessibilityAction(action, args)
    return accessibilityListener?.performAction(action, args) ?: true
  }

  override fun setEnabled(enabled: Boolean) {
    // The inner check box does not follow this layout's enabled state on its own, so it is set
    // explicitly. That switches its text color through the enabled and disabled color list.
    super.setEnabled(enabled)
    binding.checkBox.isEnabled = enabled
  }

  fun setPerformAccessibilityActionListener(listener: AccessibilityActionHandler) {
    accessibilityListener = listener
  }

  fun setText(text: String) {
    binding.checkBox.text = text
  }

  /**
   * Enum to differentiate between normal checkbox and indeterminate checkbox
   */

  enum class CheckBoxType(val type: Int) {
    /**
     * These values match the integers read from the checkBoxType attribute.
     */
    TYPE_DEFAULT(1),
    TYPE_INDETERMINATE(2)
  }
}
