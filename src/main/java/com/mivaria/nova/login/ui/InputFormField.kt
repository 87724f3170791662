/*
 * An abstract FrameLayout that wraps one CanvasEditText and keeps that field's background tint,
 * focus flag and error views in step with what the user does. A subclass binds the field with
 * bindInputField, which registers a focus listener and this object as a text watcher. From then
 * on, every text change clears the errors, and the focus and emptiness hooks run in the subclass.
 * The setError family marks the field as failed and shows text in the error components. On focus
 * loss, the tint becomes filled, default or stays the error tint, depending on the text and
 * hasError.
 */
package com.mivaria.nova.login.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat

import app.ui3.AccessibilityActionHandler
import app.views3.clearText
import app.views3.getFilters2
import app.views3.setFilters2
import app.views3.setImeOptions3
import app.views3.setKeyListener2
import app.views3.setOnEditorActionListener2
import app.views3.setOnFocusChangeListener2
import app.views3.setTypeface2

import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.CanvasEditText

abstract class InputFormField : FrameLayout, TextWatcher {
    var inputField: CanvasEditText? = null
    protected var hasFocus = false

    var focusLost: (() -> Unit)? = null
    /**
     * Set by the setError methods and cleared by clearErrors. On focus loss it keeps the error
     * tint when the field is empty.
     */
    private var hasError = false
    val errorComponents: MutableList<InputErrorComponent> = ArrayList()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    protected abstract fun init()
    protected abstract fun onFocusGained()
    protected abstract override fun onFocusLost()
    protected abstract fun onInputEmpty()
    protected abstract fun onInputNotEmpty()

    protected open fun onInputChanged() {
        // no-op
    }

    protected fun setFilledBackground() {
        inputField?.let { setTintColor(it, R.color.form_field_filled) }
    }

    override fun afterTextChanged(s: Editable) {

        // onInputEmpty also runs when the text is not empty but the field lacks focus. For
        // example, setText("abc") on an unfocused field reaches onInputEmpty.
        if (s.isNotEmpty() && hasFocus) {
            onInputNotEmpty()
        } else {
            onInputEmpty()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    fun addErrorComponent(errorView: InputErrorComponent) {
        errorComponents.add(errorView)
    }

    protected fun addInputFilter(inputFilter: InputFilter) {
        // Copies the current filters, appends the new one and writes the whole array back. Nothing
        // happens if no field is bound. Each call adds another filter instead of replacing an
        // earlier one.
        inputField?.getFilters2()?.toMutableList()?.also { filters ->
            filters.add(inputFilter)
            inputField?.setFilters2(filters.toTypedArray())
        }
    }

    fun addTextWatcher(watcher: TextWatcher?) {
        inputField?.addTextWatcher(watcher)
    }

    // binds the edit text and listens to its focus and text changes
    protected fun bindInputField(editText: CanvasEditText) {
        // inputField must be assigned before setDefaultTint, because setTintColor fails through
        // checkInputFieldBound when no field is bound.
        inputField = editText
        setDefaultTint()
        inputField?.let {
            it.setOnFocusChangeListener2 { field, hasFocus ->
                onFocusChanged(field, hasFocus)
            }
            // Registering this object routes every edit to onTextChanged and afterTextChanged
            // below.
            it.addTextWatcher(this)
        }
    }

    open fun getText(): CharSequence? {
        // Throws IllegalStateException when bindInputField has not been called yet.
        checkInputFieldBound()
        return inputField?.getText()
    }

    fun setErrorComponent(errorView: InputErrorComponent) {
        // Replaces all earlier components, so later setError calls write only to this view.
        errorComponents.clear()
        errorComponents.add(errorView)
    }

    protected fun clearErrors() {
        hasError = false
        // Every edit reaches here through onTextChanged, so typing hides all errors and switches
        // to the filled tint, even when the text is now empty.
        errorComponents.forEach { it.setVisibility(View.GONE) }
        setFilledBackground()
    }

    fun clearErrorComponents() {
        errorComponents.clear()
    }

    fun disableLongClick() {
        inputField?.isLongClickable = false
    }

    /**
     * Temporarily suspend key listener.
     */
    fun suspendKeyListener() {
        // The listener is saved so it can be restored once the posted message runs on this
        // thread's looper. Key events that arrive before then are not handled by any listener.
        val listener = inputField?.getInputField()?.keyListener
        inputField?.setKeyListener2(null)

        Handler().post {
            inputField?.setKeyListener2(listener)
        }
    }

    protected fun checkInputFieldBound() {
        inputField ?: error("InputFormField must have a bound EditText")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        clearErrors()
        onInputChanged()
    }

    /** Takes the focus off the input field; subclasses also close the soft keyboard. */
    protected open fun hideKeyboard() {
        inputField?.clearFocus()
    }

    protected open fun onFocusChanged(view: View, hasFocus: Boolean) {
        // The flag is set before the hook runs, so subclasses and afterTextChanged see the new
        // focus state.
        if (hasFocus) {
            this.hasFocus = true
            onFocusGained()
        } else {
            this.hasFocus = false
            onFocusLost()
            val text = inputField?.getText()
            // Non-empty text gets the filled tint. Empty text gets the default tint only without
            // an error, so an empty field keeps its error tint.
            if (text?.isNotEmpty() == true) {
                setFilledBackground()
            } else if (!hasError) {
                setDefaultTint()
            }
        }
    }

    open fun setError(errorText: CharSequence?) {
        hasError = true

        if (errorComponents.isEmpty()) {
            error("No error view bound")
        }

        // A null text leaves the first component's text and visibility as they were, but the error
        // tint is still applied.
        errorText?.let {
            errorComponents[0].setText(it)
            errorComponents[0].setVisibility(View.VISIBLE)
        }

        setErrorTint()
    }

    open fun setError(@StringRes errorTextId: Int) {
        hasError = true

        if (errorComponents.isEmpty()) {
            error("No error view bound")
        }

        errorComponents[0].setText(errorTextId)
        errorComponents[0].setVisibility(View.VISIBLE)

        setErrorTint()
    }

    open fun setErrors(@StringRes stringRes: List<Int>) {
        hasError = true

        if (errorComponents.isEmpty()) {
            error("No error view bound")
        }

        // String i goes to component i, so the list must not be longer than errorComponents. With
        // two components and three ids, index 2 throws after the first two are shown.
        stringRes.forEachIndexed { index, item ->
            errorComponents[index].setText(item)
            errorComponents[index].setVisibility(View.VISIBLE)

            setErrorTint()
        }
    }

    open fun setErrorsFromDictionary(errors: List<Pair<Int, String>>) {
        hasError = true

        if (errorComponents.isEmpty()) {
            error("No error view bound")
        }

        errors.forEachIndexed { index, pairError ->
            val errorView = errorComponents[index]

            // When the pair has no string, first is read as a string resource id. Otherwise the
            // literal second is shown and first is ignored.
            if (pairError.second == null) {
                errorView.setText(pairError.first)
            } else {
                errorView.setText(pairError.second)
            }

            errorView.setVisibility(View.VISIBLE)
            setErrorTint()
        }
    }

    fun setHint(hint: CharSequence?) {
        inputField?.setHint(hint)
    }

    fun setImeActionListener(eventListener: () -> Unit) {
        checkInputFieldBound()

        inputField?.setOnEditorActionListener2 { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                eventListener()
                return@setOnEditorActionListener2 true
            }
            return@setOnEditorActionListener2 false
        }
    }

    fun setInputFieldIme(imeOptions: Int) {
        inputField?.setImeOptions3(imeOptions)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setInputOnTouchListener(listener: View.OnTouchListener?) {
        inputField?.setOnTouchListener(listener)
    }

    /**
     * Sets a listener for accessibility actions performed on the input field.
     */
    fun setInputPerformAccessibilityActionListener(listener: AccessibilityActionHandler?) {
        inputField?.getInputField()?.setPerformAccessibilityActionListener(listener)
    }

    fun setInputType(inputType: Int) {
        inputField?.setInputType(inputType)
    }

    fun setInputTypeFace(typeface: Typeface?) {
        inputField?.setTypeface2(typeface)
    }

    /**
     * any invalid values simply has no effect on the length filter
     */
    fun setMaxLength(maxLength: Int) {
        // A value of zero or below adds no filter, so the length limit stays as it was.
        if (maxLength > 0) {
            addInputFilter(InputFilter.LengthFilter(maxLength))
        }
    }

    fun setSelection(index: Int) {
        inputField?.setSelection(index)
    }

    open fun setText(text: CharSequence?) {
        checkInputFieldBound()
        // Null becomes an empty string. Through this object's watcher, that clears errors and
        // calls onInputEmpty before the filled tint is set.
        inputField?.setText(text ?: "")
        setFilledBackground()
    }

    fun setTextWithoutTextWatcher(text: CharSequence?) {
        // Only this object's watcher is removed, so the error clearing and the emptiness hooks are
        // skipped. Watchers added through addTextWatcher still fire, and setText still applies the
        // filled tint.
        removeTextWatcher(this)
        setText(text)
        addTextWatcher(this)
    }

    fun removeTextWatcher(watcher: TextWatcher?) {
        inputField?.removeTextWatcher(watcher)
    }

    open fun clearInput() {
        inputField?.clearText()
    }

    protected fun setTintColor(view: View, @ColorRes colorId: Int) {
        checkInputFieldBound()
        // The color resource is resolved against this view's context into a state list and set as
        // the background tint of the given view.
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(context, colorId))
    }

    protected fun setDefaultTint() {
        inputField?.let {
            setTintColor(it, R.color.form_field_default)
        }
    }

    protected fun setErrorTint() {
        inputField?.let {
            setTintColor(it, R.color.form_field_error)
        }
    }

}
