/*
 * A search box built on ConstraintLayout: it inflates InputFormBinding, reads a title and subtitle
 * from styled attributes, styles itself for the brand returned by AppSettings, and passes typed
 * text to one listener. Each edit goes through a TextWatcher. It clears any error through
 * refreshColors, shows or hides the clear icon, and, while the field has focus, passes the text to
 * the listener and caches it in enteredText. The field's background depends on focus, mode, the
 * filled flag and the error state. setError paints the field red and rebuilds a combined
 * accessibility description from the error label, the error text, the title and the accessibility
 * label.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding2.InputFormBinding
import app.fonts.AppFonts
import app.resources.ids.ColorRes2
import app.resources.ids.Dimens
import app.resources.ids.Drawables
import app.resources.ids.StringRes2
import app.resources.ids.Styleable
import app.ui3.AppSettings
import app.ui3.KeyboardUtils

class Search @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Updated only in afterTextChanged while the field has focus, so text set from code while it is
   * unfocused is not cached; getEnteredText turns null into an empty string.
   */
  private var enteredText: String? = null
  private var accessibilityLabel = ""
  private var accessibilityErrorLabel = ""
  /**
   * Only one listener is held, and setOnInputListener replaces it. It is called for focused edits
   * and again for the IME search action.
   */
  private var inputListener: ((text: String) -> Unit)? = null

  private var title: String? = null
  private var subtitle: String? = null

  /**
   * Set by setFilled and never reset in this class. For brands other than ITRADE it picks the
   * rounded filled background when focus is lost.
   */
  private var filled = false
  private var clearButtonVisible = true
  /**
   * True from setError until the next refreshColors. Because every text change calls
   * refreshColors, any edit clears it. setAccessibilityLabel reads it to decide whether to put the
   * error first.
   */
  private var hasError = false
  private var mode = AppSettings.Companion.BrandType.DEFAULT

  private val binding: InputFormBinding

  init {
    // Inflated and attached first because setAttrs, setupUI and setupListeners all touch these
    // views.
    binding = InputFormBinding.inflate(LayoutInflater.from(context), this, true)
    // Must run before setupListeners, which calls setupTitle and setupSubtitle, and those read the
    // title and subtitle stored here.
    setAttrs(context, attrs)
    setupUI()
    setupListeners()
  }

  private fun setAttrs(context: Context, attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, Styleable.CanvasCoreEditText)
    try {
      typedArray.apply {
        title = getString(Styleable.CanvasCoreEditText_title)
        subtitle = getString(Styleable.CanvasCoreEditText_subTitle)
      }
    } finally {
      // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
      typedArray.recycle()
    }
  }

  private fun setupUI() {
    mode = AppSettings.create(context).getTheme()
    // ITRADE gets a medium text size, the hint colour and a transparent background. Other brands
    // only get a large text size, and their background is set by setupCorrectState on the first
    // focus or text change.
    when (mode) {
      AppSettings.Companion.BrandType.ITRADE -> applyDefaultBackground()
      else -> binding.input.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.input.resources.getDimension(Dimens.dimens_large_txt))
    }
  }

  private fun applyDefaultBackground() {
    binding.input.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.input.resources.getDimension(Dimens.dimens_medium_txt))
    binding.input.setHintTextColor(binding.input.resources.getColor((ColorRes2.color_hint)))
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_transparent_rect)
  }

  private fun applyUnfocusedBackground() {
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_transparent_rect)
  }

  private fun applyFocusedBackground() {
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_blue_stroke_white_smoke_fill_rounded)
  }

  fun clearText() {
    binding.input.text?.clear()
  }

  private fun setupTitle(context: Context) {
    binding.subtitleText.typeface = AppFonts.getFontByType(context, 2)
    binding.subtitleText.visibility = View.GONE
    // The title attribute is shown in subtitleText. A null title keeps the view gone, but an empty
    // string still makes it visible.
    if (title != null) {
      binding.subtitleText.visibility = View.VISIBLE
      binding.subtitleText.text = title
    }
  }

  fun setFilled() {
    filled = true
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_input_stroke_white_smoke_fill_fill_rounded)
  }

  fun getClearButton(): ImageView {
    return binding.firstIcon
  }

  fun getEnteredText(): String = enteredText.orEmpty()

  fun getInputField(): EditTextHelper = binding.input

  fun setAccessibilityErrorLabel(accessibilityErrorLabel: String) {
    this.accessibilityErrorLabel = accessibilityErrorLabel
  }

  fun setAccessibilityLabel(accessibilityLabel: String) {
    this.accessibilityLabel = accessibilityLabel
    // With splitter S, error label "Error", error text "Required", subtitle text "Find" and label
    // "Search", the result is "Error S Required S Find S Search". Without an error, the string
    // starts with the splitter: "S Find S Search".
    val errorAccessibility = if (hasError) accessibilityErrorLabel + resources.getString(StringRes2.string_general_splitter) + binding.errorView.text else ""

    val titleAccessibility = errorAccessibility +
        resources.getString(StringRes2.string_general_splitter) +
        binding.subtitleText.text +
        resources.getString(StringRes2.string_general_splitter) +
        accessibilityLabel

    binding.subtitleText.contentDescription = titleAccessibility
  }

  fun setClearButtonContentDescription(description: CharSequence) {
    binding.firstIcon.contentDescription = description
  }

  fun setClearButtonVisibility(visible: Boolean) {
    clearButtonVisible = visible
    if (clearButtonVisible)
      showClearButton()
    else
      hideClearButton()
  }

  fun setError(errorStringId: Int) {
    hasError = true
    showError(errorStringId)
    // Rebuilds the description with the stored label now that hasError is true, so the error part
    // is included.
    setAccessibilityLabel(accessibilityLabel)
  }

  fun setHint(hint: String) {
    binding.input.hint = hint
  }

  fun setHint(hint: CharSequence) {
    binding.input.hint = hint
  }

  fun setOnInputListener(onInputListener: (text: String) -> Unit) {
    this.inputListener = onInputListener
  }

  fun setSubtitle(text: CharSequence?) {
    binding.titleText.visibility = View.VISIBLE
    binding.titleText.text = text
  }

  fun setTitle(text: String?) {
    binding.subtitleText.visibility = View.VISIBLE
    binding.subtitleText.text = text
  }

  /**
   * Runs on every text change. It removes the error, puts back the background for the current
   * focus, and resets the text and icon colours to black.
   */
  fun refreshColors() {
    hidError();
    setupCorrectState(binding.input.isFocused)
    binding.titleText.setTextColor(binding.titleText.resources.getColor(ColorRes2.color_black_main))
    binding.subtitleText.setTextColor(binding.subtitleText.resources.getColor(ColorRes2.color_black_main))
    binding.thirdIcon.setColorFilter(ContextCompat.getColor(binding.thirdIcon.context, ColorRes2.color_black_main), PorterDuff.Mode.SRC_IN)
  }

  private fun setupListeners() {
    setupTitle(context)
    setupSubtitle(context)
    binding.input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        refreshColors()
      }

      override fun afterTextChanged(s: Editable?) {
        // The clear icon follows the text only while clearButtonVisible is true. Once hidden
        // through setClearButtonVisibility(false), edits leave it gone.
        if (clearButtonVisible) {
          if (s.isNullOrEmpty())
            binding.firstIcon.visibility = View.GONE
          else
            binding.firstIcon.visibility = View.VISIBLE
        }
        // Edits made while unfocused, such as setText from code, do not reach the listener.
        // Clearing while focused sends an empty string.
        if (binding.input.hasFocus()) {
          inputListener?.invoke(s.toString())
          enteredText = s.toString()
        }
      }
    })

    binding.input.setOnFocusChangeListener { _, gainFocus ->
      setupCorrectState(gainFocus)
    }

    // Search sends the current text without checking focus and then hides the keyboard. Returning
    // false lets the default editor handling go on.
    binding.input.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          inputListener?.invoke(binding.input.text?.toString().orEmpty())
          KeyboardUtils.hideKeyboard(v)
        }
      }
      return@OnEditorActionListener false
    })

    binding.firstIcon.setOnClickListener {
      // setText(null) fires the watcher, which refreshes colours and, if the field is focused,
      // reports an empty string.
      binding.input.setText(null)
      binding.firstIcon.visibility = View.GONE
    }
  }

  // Picks the input background for the current focus state and brand
  private fun setupCorrectState(gainFocus: Boolean) {
    if (gainFocus) {
      when (mode) {
        AppSettings.Companion.BrandType.ITRADE -> applyFocusedBackground()
        else -> applySearchFocusedBackground()
      }
    } else {
      when (mode) {
        AppSettings.Companion.BrandType.ITRADE -> applyUnfocusedBackground()
        else -> {
          // Brands other than ITRADE: when unfocused, a field marked by setFilled keeps the
          // rounded filled look; otherwise it gets the white line.
          if (filled) {
            applyFilledBackground()
          } else {
            applySearchDefaultBackground()
          }
        }
      }
    }
  }

  private fun applySearchDefaultBackground() {
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_white_line_smoke)
  }

  private fun applyFilledBackground() {
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_input_stroke_white_smoke_fill_fill_rounded)
  }

  private fun applySearchFocusedBackground() {
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_blue_line_smoke)
  }

  private fun hideClearButton() {
    binding.firstIcon.visibility = View.GONE
  }

  private fun showClearButton() {
    binding.firstIcon.visibility = View.VISIBLE
  }

  private fun showError(errorRes: Int) {
    // The red line replaces the background for every brand and stays until the next refreshColors.
    binding.contentLayout.background = resources.getDrawable(Drawables.drawable_red_line_smoke)

    val errorToPresent = binding.errorView.resources.getString(errorRes)
    binding.errorView.setText(errorToPresent)

    binding.errorView.contentDescription = accessibilityErrorLabel +
        binding.errorView.resources.getString(StringRes2.string_general_splitter) + binding.errorView.resources
        .getString(errorRes)

    binding.errorView.visibility = View.VISIBLE
    binding.subtitleText.setTextColor(resources.getColor(ColorRes2.color_red_main))
    binding.titleText.setTextColor(resources.getColor(ColorRes2.color_red_main))

    binding.thirdIcon.setColorFilter(ContextCompat.getColor(context, ColorRes2.color_red_main), PorterDuff.Mode.SRC_IN)

    // The announcement is posted 500 ms later on the calling thread's looper. It combines the
    // error label, the splitter and the error string.
    Handler().postDelayed(Runnable {
      binding.errorView.announceForAccessibility(accessibilityErrorLabel +
          resources.getString(StringRes2.string_general_splitter) + resources.getString(errorRes))
    }, 500)
  }

  private fun hidError() {
    // The description is rebuilt only if an error was set. The error view is hidden in every case.
    if (hasError) {
      hasError = false
      setAccessibilityLabel(accessibilityLabel)
    }
    binding.errorView.visibility = View.GONE
  }

  private fun setupSubtitle(context: Context) {
    binding.titleText.typeface = AppFonts.getFontByType(context, 4)
    binding.titleText.visibility = View.GONE
    // The subtitle attribute goes into titleText, the reverse of how setupTitle maps views.
    if (subtitle != null) {
      binding.titleText.visibility = View.VISIBLE
      binding.titleText.text = subtitle
    }
  }
}
