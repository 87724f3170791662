/*
 * Builds a labelled text-input form field from an inflated layout with a title, subtitle, editable
 * field, read-only display text, clear button, right-hand drawable and icon. The init block reads
 * XML attributes into fields, then initialize pushes them into the views. That step needs binding
 * and brand to have been set by initViews beforehand. Text and focus events from the base class
 * switch between the clear button and the right drawable and fire the entered or cleared
 * callbacks. setError and clearErrors move title, subtitle and icon between error and primary
 * colours. The alternate layout swaps the editable field for the display text.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.inputs.InputFormField
import app.resources.ids.ColorRes2
import app.resources.ids.Dimens
import app.resources.ids.StringRes2
import app.resources.ids.Styleable
import app.resources.ids.ViewIds
import app.ui.binding2.EditTextFormBinding
import app.ui3.AppSettings
import app.ui3.AppSettings.Companion.BrandType
import com.mivaria.canvascore.views.CanvasTextView

open class CanvasEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : InputFormField(context, attrs, defStyle) {

    /**
     * Read from AppSettings in initViews. It chooses ITRADE text sizes or the cursor drawable, and
     * which disabled tint setEnabled applies.
     */
    private lateinit var brand: BrandType
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * When true, the field is shown read-only: applyDisabledStyle swaps in tvDisplayText, and
     * setText writes there instead of to the editable field.
     */
    private var isAlternateLayout: Boolean = false
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var hint: String? = null
    private var fontStyle: Int = 0
    /**
     * Only allows the clear button; even when true, the button appears only while the field is
     * focused and holds text.
     */
    private var showClearButton = false
    private var rightDrawableDescription: String? = null
    private lateinit var binding: EditTextFormBinding

    private var rightDrawable: Drawable? = null
    /**
     * Initial enabled state from XML; it has no effect when isAlternateLayout is set, because
     * updateEnabledState then skips setEnabled.
     */
    private var enabledAttr: Boolean = true
    private var textEnteredCallback: TextEventListener? = null
    private var textClearedCallback: TextEventListener? = null
    /**
     * Defaults to a no-op so the focus callbacks can call it without a null check.
     */
    private var onFocusChangeListener: (View, Boolean) -> Unit = { _, _ -> }

    init {
        // Attributes must be read first, since initialize only copies the fields they fill into
        // the views.
        readAttributes(context, attrs)
        initialize(context)
    }

    /**
     * updateEnabledState can reach setEnabled, which reads brand. configureRightDrawable checks
     * the clear button's visibility, so binding must already be inflated.
     */
    private fun initialize(context: Context) {
        configureTitle(context)
        configureSubtitle(context)
        configureInputField(context)
        updateEnabledState()
        configureRightDrawable()
        setInputType(inputType)
    }

    /**
     * Both typed arrays are recycled in finally. When an attribute is absent, fontStyle falls back
     * to 4, inputType to TYPE_CLASS_TEXT and the flags to their listed defaults.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val coreAttrs: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.CanvasCoreFontStyle, 0, 0
        )

        val styledAttrs: TypedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.CanvasCoreEditText)
        try {

            enabledAttr = styledAttrs.getBoolean(
                Styleable.CanvasCoreEditText_enabled,
                true
            )
            fontStyle = coreAttrs.getInteger(
                Styleable.CanvasCoreFontStyle_fontStyle,
                4
            )
            title =
                styledAttrs.getString(Styleable.CanvasCoreEditText_title)
            subtitle =
                styledAttrs.getString(Styleable.CanvasCoreEditText_subtitle)
            hint =
                styledAttrs.getString(Styleable.CanvasCoreEditText_hint)
            showClearButton = styledAttrs.getBoolean(
                Styleable.CanvasCoreEditText_showClearButton,
                false
            )
            isAlternateLayout = styledAttrs.getBoolean(
                Styleable.CanvasCoreEditText_alternateLayout,
                false
            )
            inputType = styledAttrs.getInt(
                Styleable.CanvasCoreEditText_inputType,
                InputType.TYPE_CLASS_TEXT
            )
            rightDrawable =
                styledAttrs.getDrawable(Styleable.CanvasCoreEditText_rightDrawable)
            rightDrawableDescription =
                styledAttrs.getString(Styleable.CanvasCoreEditText_rightDrawableContentDescription)
        } finally {
            styledAttrs.recycle()
            coreAttrs.recycle()
        }
    }

    private fun configureInputField(context: Context) {
        binding.etInput.typeface = AppFonts.getFontByType(context, fontStyle)
        // An empty hint string counts as missing, so any hint from the layout stays in place.
        if (!hint.isNullOrEmpty()) {
            binding.etInput.hint = hint
        }
    }


    private fun updateEnabledState() {
        // Alternate layout never calls setEnabled, so the disabled tint and enabledAttr are not
        // applied there.
        if (isAlternateLayout)
            applyDisabledStyle()
        else {
            isEnabled = enabledAttr
        }
    }

    private fun configureRightDrawable() {
        if (rightDrawable != null) {
            binding.ivRightDrawable.setImageDrawable(rightDrawable)
            // The drawable is shown only while the clear button is GONE, so this path never shows
            // both at once.
            setRightDrawableVisibility(binding.ivClear.visibility == GONE)
        }
        if (!rightDrawableDescription.isNullOrEmpty()) {
            binding.ivRightDrawable.contentDescription = rightDrawableDescription
        }
    }

    private fun configureSubtitle(context: Context) {
        binding.tvSubtitle.typeface = AppFonts.getFontByType(context, fontStyle)
        if (subtitle.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = GONE
        } else {
            binding.tvSubtitle.visibility = VISIBLE
            binding.tvSubtitle.text = subtitle
        }
    }

    private fun configureTitle(context: Context) {
        // The title always uses font type 2, unlike the subtitle and input, which follow the
        // fontStyle attribute.
        binding.tvTitle.typeface = AppFonts.getFontByType(context, 2)
        if (title.isNullOrEmpty()) {
            binding.tvTitle.visibility = GONE
        } else {
            binding.tvTitle.visibility = VISIBLE
            binding.tvTitle.text = title
        }
    }

    private fun applyItradeTextSizes() {
        // getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
        // second time.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.itrade_label_text_size))
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.itrade_label_text_size))
        binding.etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.etInput.resources.getDimension(Dimens.itrade_input_text_size))
        binding.etInput.setHintTextColor(binding.etInput.resources.getColor(ColorRes2.itrade_hint))
        binding.tvDisplayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(Dimens.itrade_input_text_size))
    }


    fun interface TextEventListener {
        fun onEvent()
    }

    /**
     * Click handler for the clear button; the view argument is not used.
     */
    private fun clearText(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.etInput.setText(null)
        binding.ivClear.visibility = GONE
    }

    override fun afterTextChanged(s: Editable) {
        // Non-empty text while unfocused, such as text set from code, still takes the cleared
        // path. That hides the clear button, restores the right drawable and fires
        // textClearedCallback.
        if (s.isNotEmpty() && focused) {
            onTextEntered()
        } else {
            onTextCleared()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No implementation needed here.
    }

    /**
     * Undoes setError: setTitleColor returns title, subtitle and input text to text_primary, and
     * the icon tint is reset to match.
     */
    override fun clearErrors() {
        super.clearErrors()
        setTitleColor(ColorRes2.text_primary)
        binding.tvSubtitle.setTextColor(resources.getColor(ColorRes2.text_primary))
        binding.ivIcon.setColorFilter(
            ContextCompat.getColor(context, ColorRes2.text_primary),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun applyDisabledStyle() {
        binding.tvDisplayText.visibility = VISIBLE
        binding.etInput.visibility = GONE
        binding.tvDisplayText.setTextColor(resources.getColor(ColorRes2.text_primary))
        // Points the title's label at the display text, so accessibility pairs the title with the
        // visible value instead of the hidden field.
        binding.tvTitle.labelFor = ViewIds.tvDisplayText
    }


    override fun initViews() {
        // Inflates and attaches the layout to this view. binding must be set here before
        // initialize or any public setter touches it.
        binding = EditTextFormBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivClear.setOnClickListener { clearText(it) }

        // getDimension returns pixels, which is the unit minimumHeight takes.
        // For example, 48dp at density 3.0 gives 144.
        minimumHeight =
            resources.getDimension(Dimens.edit_text_min_height).toInt()

        bindEditText(binding.etInput)

        // Brand is resolved here so that setEnabled can read it during initialize.
        brand = AppSettings.create(context).getTheme()
        if (brand == BrandType.ITRADE)
            applyItradeTextSizes()
        else
            setCursorDrawable()

    }

    fun getInputField(): EditTextHelper = binding.etInput

    fun getSubTitleTextView(): CanvasTextView = binding.tvSubtitle

    fun getTitleTextView(): CanvasTextView = binding.tvTitle

    override fun onFocusGained() {
        // The listener receives focused, not a value passed by the framework.
        onFocusChangeListener(this, focused)
        setTitleColor(ColorRes2.text_primary)

        // text!! throws if the field's text is null. The clear button replaces the right drawable
        // only when showClearButton is set and the text is non-empty.
        if (showClearButton && binding.etInput.text!!.isNotEmpty()) {
            binding.ivClear.visibility = VISIBLE
            setRightDrawableVisibility(false)
        }
    }

    override fun onFocusLost() {
        onFocusChangeListener(this, focused)
        // The right drawable is not restored here; it comes back only through onTextCleared or
        // setRightDrawableSrc.
        binding.ivClear.visibility = GONE
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Every edit removes error styling, so a setError result lasts only until the next text
        // change.
        clearErrors()
    }

    override fun onTextCleared() {
        binding.ivClear.visibility = GONE
        // The drawable returns only if one is set, as checked in setRightDrawableVisibility.
        setRightDrawableVisibility(true)
        textClearedCallback?.onEvent()
    }

    override fun onTextEntered() {
        setTitleColor(ColorRes2.text_primary)
        if (showClearButton) {
            binding.ivClear.visibility = VISIBLE
        }
        // The right drawable is hidden whenever text is entered, even when no clear button takes
        // its place.
        setRightDrawableVisibility(false)
        textEnteredCallback?.onEvent()
    }

    fun setClearButtonContentDescription(contentDescription: CharSequence?) {
        binding.ivClear.contentDescription = contentDescription
    }

    override fun setContentDescription(contentDescription: CharSequence) {
        // Announces the given description, then the separator string, then the title. For example,
        // "Amount" with title "Total" gives "Amount", separator, "Total". The error view gets only
        // the given description.
        super.setContentDescription(
            "$contentDescription${resources.getString(StringRes2.content_description_separator)}${
                title.toString()
            }"
        )
        setErrorViewContentDescription(contentDescription.toString())
    }

    override fun setEnabled(enabled: Boolean) {
        // Title, subtitle and input text colours are reset to text_primary in both directions.
        binding.etInput.isEnabled = enabled
        setTitleColor(ColorRes2.text_primary)
        // The disabled tint is set when disabling; enabling restores the underline tint.
        if (!enabled) {
            // Brand selects which disabled tint colour the field's background gets.
            val list = ColorStateList.valueOf(
                resources.getColor(
                    if (brand == BrandType.ITRADE)
                        ColorRes2.itrade_disabled_tint
                    else
                        ColorRes2.disabled_tint
                )
            )
            binding.etInput.backgroundTintList = list
        } else {
            updateUnderlineTint()
        }

        super.setEnabled(enabled)
    }

    override fun setError(resId: Int) {
        // Both setError overloads apply the same error colours after the base class handles the
        // message.
        super.setError(resId)
        binding.tvTitle.setTextColor(resources.getColor(ColorRes2.error))
        binding.tvSubtitle.setTextColor(resources.getColor(ColorRes2.error))
        binding.ivIcon.setColorFilter(
            ContextCompat.getColor(context, ColorRes2.error),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun setInputType(inputType: Int) {
        // Forwarded only to the inner field; the base implementation is not called.
        binding.etInput.inputType = inputType
    }

    fun setOnFocusChangeListener(listener: (view: View, hasFocus: Boolean) -> Unit) {
        onFocusChangeListener = listener
    }

    fun setRightDrawableContentDescription(rightDrawableCD: String?) {
        rightDrawableDescription  = rightDrawableCD
        binding.ivRightDrawable.contentDescription = rightDrawableCD
    }

    fun setRightDrawableContentDescription(@StringRes resId: Int?) {
        // A null id clears the description instead of resolving a string.
        setRightDrawableContentDescription(resId?.let { context.getString(it) })
    }

    fun setRightDrawableOnClickListener(listener: () -> Unit) {
        binding.ivRightDrawable.setOnClickListener {
            listener.invoke()
        }
    }

    fun setRightDrawableSrc(@DrawableRes rightDrawable: Int?) {
        // A null id clears the drawable and hides its view.
        setRightDrawableSrc(rightDrawable?.let { ContextCompat.getDrawable(context, it) })
    }

    fun setRightDrawableSrc(rightDrawable: Drawable?) {
        this.rightDrawable = rightDrawable
        binding.ivRightDrawable.setImageDrawable(rightDrawable)
        // Shown as soon as a drawable is set, whether or not the clear button is visible.
        setRightDrawableVisibility(rightDrawable != null)
    }

    private fun setRightDrawableVisibility(show: Boolean) {
        // A request to show is ignored while no drawable is set, so callers can pass true without
        // checking.
        if (rightDrawable != null && show)
            binding.ivRightDrawable.visibility = VISIBLE
        else {
            binding.ivRightDrawable.visibility = GONE
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // Unlike configureSubtitle, this always makes the subtitle visible, even for null or empty
        // text.
        binding.tvSubtitle.visibility = VISIBLE
        binding.tvSubtitle.text = subtitle
    }

    override fun setText(text: CharSequence) {
        // In the alternate layout the display text also becomes its own content description; the
        // editable field is left unchanged.
        if (isAlternateLayout) {
            binding.tvDisplayText.text = text
            binding.tvDisplayText.contentDescription = text
        } else
            super.setText(text)
    }

    fun setTextClearedInputEventCallBack(callBack: TextEventListener?) {
        textClearedCallback = callBack
    }

    fun setTextEnteredInputEventCallBack(callBack: TextEventListener?) {
        textEnteredCallback = callBack
    }

    fun setTitle(title: String?) {
        // The stored title is also what setContentDescription appends.
        this.title = title
        binding.tvTitle.visibility = VISIBLE
        binding.tvTitle.text = this.title
    }

    override fun setError(error: CharSequence) {
        super.setError(error)
        binding.tvTitle.setTextColor(resources.getColor(ColorRes2.error))
        binding.tvSubtitle.setTextColor(resources.getColor(ColorRes2.error))
        binding.ivIcon.setColorFilter(
            ContextCompat.getColor(context, ColorRes2.error),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Despite the name, this also colours the subtitle and the input text.
     */
    private fun setTitleColor(@ColorRes resourceId: Int) {
        binding.tvTitle.setTextColor(resources.getColor(resourceId))
        binding.tvSubtitle.setTextColor(resources.getColor(resourceId))
        binding.etInput.setTextColor(resources.getColor(resourceId))
    }

}
