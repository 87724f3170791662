/*
 * Base form field for contact input, with a header title and icon, an inline error container and a
 * bound edit text. init inflates the layout, gives the edit text the subclass's id and adds a
 * watcher so that any typing clears shown errors; each constructor then calls the subclass's
 * initViews. Focus changes switch tints between error, filled and default, and on focus loss
 * invoke the callback registered with bindFocusLost.
 */
package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import app.ui.binding.ViewContactInputBinding
import com.mivaria.banking.R
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.nova.login.ui.InputFormField

abstract class ContactInputView : InputFormField {
    /**
     * Set in init(); calling clearInlineErrors, setIcon or setTitle before that throws.
     */
    private lateinit var viewContactInputBinding: ViewContactInputBinding

    /**
     * Assigned as the edit text's id in init, so each subclass supplies its own id for the input
     * field.
     */
    protected abstract fun getInputId(): Int

    /**
     * initViews runs after the superclass constructor has finished.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Clears the error state for the layout, typically called after the user starts typing
     */
    fun clearInlineErrors() {
        // Does nothing unless errors are showing, so calling it on every keystroke or focus gain
        // is cheap.
        if (viewContactInputBinding.inlineErrorContainer.childCount > 0) {
            setDefaultTint()
            viewContactInputBinding.inlineErrorContainer.removeAllViews()
            viewContactInputBinding.inputHeaderTitle.setTextColor(resources.getColor(R.color.HighEmphasis))
        }
    }

    fun hideIcon() {
        viewContactInputBinding.inputHeaderIcon.visibility = View.GONE
    }

    fun bindFocusLost(focusLost: () -> Unit) {
        // Stores the callback that onFocusLost invokes; a later call replaces it.
        this.focusLost = focusLost
    }

    /**
     * Shows the error messages that were put into the container
     */
    protected fun showErrors() {
        // The container is cleared before the errors are re-added, so calling this again does not
        // duplicate them.
        setErrorTint()
        viewContactInputBinding.inputHeaderTitle.setTextColor(resources.getColor(R.color.ErrorMessaging))
        viewContactInputBinding.inlineErrorContainer.removeAllViews()
        errorComponents.forEach {
            viewContactInputBinding.inlineErrorContainer.addView(it)

            // We don't want the text blocks to be selectable for accessibility
            it.isFocusable = false
        }
    }

    /**
     * Creates the view(s)
     */
    override fun init() {
        viewContactInputBinding = ViewContactInputBinding.inflate(LayoutInflater.from(context), this)
        // The field found by the layout id is given the subclass's id, so later lookups must use
        // getInputId, not R.id.input_field.
        val editText = findViewById<CanvasEditText>(R.id.input_field)
                .apply { id = getInputId() }
        bindInputField(editText)
        addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the errors shown from an earlier validation.
                if (viewContactInputBinding.inlineErrorContainer.childCount > 0) {
                    clearInlineErrors()
                }
            }
        })
    }

    override fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Gaining focus clears errors; losing focus picks the filled background for non-empty text
        // and the default tint otherwise, with null text counted as length 0.
        if (hasFocus) {
            this.hasFocus = true
            onFocusGained()
            clearInlineErrors()
        } else {
            this.hasFocus = false
            val length = this.getText()?.length ?: 0
            if (length != 0) {
                setFilledBackground()
            } else {
                setDefaultTint()
            }
            onFocusLost()
        }
    }

    override fun onFocusLost() {
        // Does nothing if no callback has been bound.
        focusLost?.invoke()
    }

    fun setIcon(resId: Int) {
        viewContactInputBinding.inputHeaderIcon.apply {
            setImageResource(resId)
            visibility = View.VISIBLE
        }
    }

    fun setTitle(text: CharSequence?) {
        viewContactInputBinding.inputHeaderTitle.text = text
    }

    override fun clearInput() {
        // Clearing the input also removes any errors shown for it.
        super.clearInput()
        clearInlineErrors()
    }

    /**
     * Sets up the views that are not an input type.
     */
    protected abstract fun initViews()
}
