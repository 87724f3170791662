/*
 * A password form field built on InputFormField. It holds a title label, the password edit text
 * and a hide icon that toggles masking when tapped. initViews inflates the layout and sets up
 * theme, toggle and title font. The init block then reads the title attribute and may call
 * showTitle, which uses binding, so initViews must have run before it. The base class's focus and
 * text hooks show or hide the toggle icon and forward to optional callbacks. setError and
 * onTextEntered switch the title and show icon between error and normal colours.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.inputs.InputFormField
import app.inputs.PasswordVisibilityListener
import app.resources.ids.ColorRes2
import app.resources.ids.Drawables
import app.resources.ids.Styleable
import app.ui.binding2.PasswordInputBinding
import app.ui3.AppSettings

open class PasswordInputView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputFormField(context, attrs, defStyleAttr) {
  /**
   * Assigned in initViews; reading it before then throws.
   */
  private lateinit var binding: PasswordInputBinding
  private var onFocusGainedCallback: Callback? = null
  private var onTextEnteredCallback: Callback? = null
  private var onTextClearedCallback: Callback? = null
  
  /**
   * Description for the icon while the password is masked; the next one is for while it is shown,
   * and the toggle swaps between them.
   */
  private var passwordVisibilityContentDescription: CharSequence? = null
  private var passwordInvisibilityContentDescription: CharSequence? = null
  private var title: String? = null
  private var theme: AppSettings.Companion.BrandType = AppSettings.Companion.BrandType.DEFAULT
  
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  
  init {
    readAttributes(context, attrs)
  }
  
  fun interface Callback {
    fun onEvent()
  }
  
  private fun readAttributes(context: Context, attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, Styleable.CanvasCoreEditText)
    try {
      title = typedArray.getString(Styleable.CanvasCoreEditText_title)
    } finally {
      typedArray.recycle()
    }
    // A null or empty title leaves the label as laid out.
    title?.let { title ->
      if (title.isNotEmpty()) {
        showTitle(title, true)
      }
    }
  }
  
  override fun initViews() {
    // Inflation comes first because every later step in this method works on binding.
    binding = PasswordInputBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
    bindEditText(binding.passwordField)
    applyThemeStyle()
    setupToggle()
    styleTitle()
  }
  
  private fun setupToggle() {
    // The tag holds the toggle state: 1 while the password is hidden, 2 while it is shown
    binding.hideIcon.apply {
      setOnClickListener { togglePasswordVisibility() }
      // Starts at 1, matching the masked state PasswordEditTextHelper sets in its own init.
      tag = 1
      // Hidden until focus with text, or text entry, makes it visible.
      visibility = View.GONE
    }
  }
  
  private fun styleTitle() {
    val context = binding.label.context
    // Font type 2 is passed to AppFonts as it stands.
    val font = AppFonts.getFontByType(context, 2)
    binding.label.apply {
      typeface = font
      setTextColor(resources.getColor(ColorRes2.invert_p_100))
    }
  }
  
  private fun togglePasswordVisibility() {
    // Tapping with tag 1 unmasks, shows the invisible icon and sets tag 2. Tapping again masks,
    // restores the visible icon and sets tag 1. Any other tag value throws.
    when (binding.hideIcon.tag) {
      1 -> {
        binding.passwordField.showPassword()
        binding.hideIcon.apply {
          setImageResource(Drawables.ic_password_invisible)
          tag = 2
          contentDescription = passwordInvisibilityContentDescription
        }
      }
      2 -> {
        binding.passwordField.hidePassword()
        binding.hideIcon.apply {
          setImageResource(Drawables.ic_password_visible)
          tag = 1
          contentDescription = passwordVisibilityContentDescription
        }
      }
      else -> throw IllegalStateException("Invalid password toggle state")
    }
  }
  
  private fun applyThemeStyle() {
    val settings = AppSettings.create(context)
    theme = settings.getTheme()
    // The ITRADE brand gets its own hint and highlight colours and keeps the default cursor; every
    // other brand gets the custom cursor drawable.
    if (theme == AppSettings.Companion.BrandType.ITRADE) {
      applyItradeStyle()
    } else {
      setCursorDrawable()
    }
  }
  
  private fun applyItradeStyle() = binding.passwordField.apply {
    setHintTextColor(resources.getColor(ColorRes2.itrade_hint))
    highlightColor = resources.getColor(ColorRes2.itrade_highlight_color)
  }
  
  /**
   * Always resets the cursor drawable. True then bolds the current typeface, and false normalizes
   * it.
   */
  fun setOldCanvas(oldCanvas : Boolean) {
    setCursorDrawable()
    if (oldCanvas) {
      applyCanvasFont()
    } else {
      applyLegacyFont()
    }
  }
  
  private fun applyLegacyFont() = binding.passwordField.apply {
    typeface = AppFonts.normalizeTypeface(this@PasswordInputView.context, typeface)
  }
  
  private fun applyCanvasFont() = binding.passwordField.apply {
    typeface = AppFonts.toBoldTypeface(this@PasswordInputView.context, typeface)
  }
  
  /**
   * The label is made visible whatever visible is; false only clears the edit text's compound
   * drawables.
   */
  fun showTitle(titleText: String, visible: Boolean) {
    binding.label.apply {
      visibility = View.VISIBLE
      text = titleText
      
      if (!visible) {
        binding.passwordField.setCompoundDrawables(null, null, null, null)
      }
    }
  }
  
  val inputField: PasswordEditTextHelper
    get() = binding.passwordField
  
  override fun onFocusGained() {
    // The icon appears on focus only when text is already present; the non-null assertion assumes
    // the editable exists.
    if (binding.passwordField.text!!.isNotEmpty()) {
      binding.hideIcon.visibility = View.VISIBLE
    }
    onFocusGainedCallback?.onEvent()
  }
  
  override fun onFocusLost() {
    // The icon is hidden on focus loss even if text remains.
    binding.hideIcon.visibility = View.GONE
  }
  
  override fun onTextEntered() {
    // Restores the normal colours that setError replaces with the error colour.
    binding.label.setTextColor(resources.getColor(ColorRes2.invert_p_100))
    binding.showIcon.setColorFilter(
        ContextCompat.getColor(context, ColorRes2.invert_p_100),
        PorterDuff.Mode.SRC_IN
    )
    binding.hideIcon.visibility = View.VISIBLE
    onTextEnteredCallback?.onEvent()
  }
  
  override fun onTextCleared() {
    binding.hideIcon.visibility = View.GONE
    onTextClearedCallback?.onEvent()
  }
  
  override fun setError(textId: Int) {
    // The base class handles the error itself. The title and show icon then stay in the error
    // colour until onTextEntered resets them.
    super.setError(textId)
    binding.label.setTextColor(resources.getColor(ColorRes2.error_100))
    binding.showIcon.setColorFilter(
      ContextCompat.getColor(context, ColorRes2.error_100),
      PorterDuff.Mode.SRC_IN
    )
  }
  
  fun setOnFocusGainedCallback(callback: Callback?) {
    onFocusGainedCallback = callback
  }
  
  fun setOnTextClearedCallback(callback: Callback?) {
    onTextClearedCallback = callback
  }
  
  fun setOnTextEnteredCallback(callback: Callback?) {
    onTextEnteredCallback = callback
  }
  
  fun setPasswordVisibilityContentDescription(contentDescription: CharSequence?) {
    passwordVisibilityContentDescription = contentDescription
    // Applied to the icon at once because the icon starts in the masked state this description
    // belongs to.
    binding.hideIcon.contentDescription = contentDescription
  }
  
  fun setPasswordInvisibilityContentDescription(contentDescription: CharSequence?) {
    // Only stored here; it is used the next time the toggle unmasks the password.
    passwordInvisibilityContentDescription = contentDescription
  }
  
  fun setPasswordVisibilityListener(visibilityListener: PasswordVisibilityListener) {
    // Forwards to the edit text, replacing any earlier listener.
    binding.passwordField.setPasswordVisibilityListener(visibilityListener)
  }
  
  companion object
}
