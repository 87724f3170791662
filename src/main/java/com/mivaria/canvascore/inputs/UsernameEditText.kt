/*
 * A username field built on InputFormField. It inflates InputFieldBinding, hands its helper
 * EditText to the base through bindEditText, and reacts to the base's focus and text hooks to show
 * or hide the trailing clear icon and call optional callbacks. The leading and trailing icons
 * exclude each other through showIconHideClear and showClearButton, and the trailing icon appears
 * on its own only while the leading one is gone. Colours switch between black for entered text and
 * dark red after setError. Brand styling comes from AppSettings.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.inputs.InputFormField
import app.ui.binding2.InputFieldBinding
import app.fonts.AppFonts
import app.resources.ids.ColorRes2
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.resources.ids.StringRes2
import app.resources.ids.Styleable
import app.ui3.AppSettings

open class UsernameEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : InputFormField(context, attrs, defStyle) {

  /**
   * Assigned only in initViews. Every member that touches binding, including the setTitle call
   * made from init, needs initViews to have run first.
   */
  private lateinit var binding: InputFieldBinding
  /**
   * Optional; when null, clearing text notifies no one.
   */
  private var clearedCallback: InputEventCallback? = null
  private var enteredCallback: InputEventCallback? = null
  private var hint: String? = null

  private var mode = AppSettings.Companion.BrandType.DEFAULT

  init {
    setupAttributes(context, attrs)
  }

  private fun setupAttributes(context: Context, attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, Styleable.CanvasCoreEditText)
    try {
      hint = typedArray.getString(Styleable.CanvasCoreEditText_title)
    } finally {
      typedArray.recycle()
    }

    // A null or empty title attribute leaves hintText as the layout defines it.
    hint?.let {
      if (it.isNotEmpty())
        setTitle(it, true)
    }
  }

  fun showIconHideClear() {
    binding.trailingIcon.visibility = View.GONE
    binding.leadingIcon.visibility = View.VISIBLE
  }

  fun setTitle(titleText: String, stableTitle: Boolean) {
    binding.hintText.visibility = View.VISIBLE
    binding.hintText.text = titleText
    // When the title is not stable, all compound drawables are removed from the helper field.
    if (!stableTitle) {
      binding.helper.setCompoundDrawables(null, null, null, null);
    }
  }

  override fun initViews() {
    binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    // The helper is handed to the base before any styling, so the base's focus and text hooks act
    // on this field.
    bindEditText(binding.helper)
    setupClearButton()
    setupUIStyle()
    setupTitleStyle()
    // The dimension resolves to pixels, which is the unit `minimumHeight` expects. Example: 48dp at
    // density 2 is 96px, so `minimumHeight` becomes 96px.
    this.minimumHeight = resources.getDimensionPixelSize(Dimens.dimens_host_input_height)
  }

  override fun onFocusGained() {
    // On focus, the clear icon appears only if there is text and the leading icon is gone.
    if (!(binding.helper.text.isNullOrEmpty())) {
      if (binding.leadingIcon.visibility == View.GONE) {
        binding.trailingIcon.visibility = View.VISIBLE
      }
    }
  }

  override fun onFocusLost() {
    binding.trailingIcon.visibility = View.GONE
  }

  override fun onTextCleared() {
    binding.trailingIcon.visibility = View.GONE
    clearedCallback?.onEvent()
  }

  override fun onTextEntered() {
    // Entering text resets the title and clear icon to black, undoing the dark red applied by
    // setError.
    binding.hintText.setTextColor(resources.getColor(ColorRes2.color_black_main))
    binding.clearIcon.setColorFilter(ContextCompat.getColor(context, ColorRes2.color_black_main), PorterDuff.Mode.SRC_IN);
    if (binding.leadingIcon.visibility == View.GONE) {
      binding.trailingIcon.visibility = View.VISIBLE
    }
    enteredCallback?.onEvent()
  }

  private fun setupClearButton() {
    binding.trailingIcon.setOnClickListener {
      binding.helper.setText(null)
      binding.trailingIcon.visibility = View.GONE
    }
    binding.trailingIcon.contentDescription = resources.getString(StringRes2.string_cancel)
    // The clear icon starts hidden and is shown later by the text and focus hooks.
    binding.trailingIcon.visibility = View.GONE
  }

  override fun setError(errorId: Int) {
    // The base handles the error first; then the title and clear icon turn dark red until text is
    // entered again.
    super.setError(errorId)
    binding.hintText.setTextColor(resources.getColor(ColorRes2.color_red_main_dark))
    binding.clearIcon.setColorFilter(ContextCompat.getColor(context, ColorRes2.color_red_main_dark), PorterDuff.Mode.SRC_IN);
  }

  fun setClearButtonContentDescription(description: CharSequence?) {
    binding.trailingIcon.contentDescription = description
  }

  private fun setupTitleStyle() {
    binding.hintText.typeface = AppFonts.getFontByType(binding.hintText.context, 2)
    binding.hintText.setTextColor(binding.hintText.resources.getColor(ColorRes2.color_black_main))
  }

  fun getInputField(): EditTextHelper = binding.helper

  fun setTextClearedInputEventCallBack(callBack: InputEventCallback?) {
    this.clearedCallback = callBack
  }

  fun setTextEnteredInputEventCallBack(callBack: InputEventCallback?) {
    this.enteredCallback = callBack
  }

  fun showClearButton() {
    binding.trailingIcon.visibility = View.VISIBLE
    binding.leadingIcon.visibility = View.GONE
  }

  private fun setupUIStyle() {
    mode = AppSettings.create(context).getTheme()
    when (mode) {
      // ITRADE gets the hint and highlight colours and its own leading icon; other brands only get
      // the cursor drawable.
      AppSettings.Companion.BrandType.ITRADE -> applyDefaultBackground()
      else -> setCursorDrawable()
    }
  }

  private fun applyDefaultBackground() {
    //itrade style
    binding.helper.apply {
      setHintTextColor(binding.helper.resources.getColor((ColorRes2.color_hint)))
      highlightColor = binding.helper.resources.getColor(ColorRes2.color_hilight)
    }
    binding.leadingIcon.setImageDrawable(resources.getDrawable(Drawables.drawable_default_usernameeditarea))
  }

  fun setOldCanvas(isBoldnOrNormalInput: Boolean) {
    // The cursor drawable is applied for every brand. The flag then chooses between a bold and a
    // normal typeface built from the current one.
    setCursorDrawable()
    if (isBoldnOrNormalInput) {
      binding.helper.typeface = AppFonts.toBoldTypeface(context, binding.helper.typeface)
    } else {
      binding.helper.typeface = AppFonts.normalizeTypeface(context, binding.helper.typeface)
    }
  }

  /**
   * Callback with no arguments, used for both the cleared and the entered events.
   */
  interface InputEventCallback {
    fun onEvent()
  }
}
