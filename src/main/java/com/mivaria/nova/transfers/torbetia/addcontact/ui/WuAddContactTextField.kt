/*
 * Wraps an InputFormField as a free-text contact field that reads its title and hint from XML
 * attributes and reports edits to an optional listener. The base class drives the hooks: an input
 * change invokes onTextChangedListener, non-empty input restores the title colour, and losing
 * focus runs the optional validator. accept and reset toggle the red title together with the base
 * class error text. answer, characterCount and textAnswer all read the current input.
 */
package com.mivaria.nova.transfers.torbetia.addcontact.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.binding.WuAddContactTextFieldBinding
import com.mivaria.banking.R
import com.mivaria.nova.login.ui.InputFormField
import res.ResourceIds

internal class WuAddContactTextField(context: Context, attrs: AttributeSet?) :
    InputFormField(context, attrs), ContactField {

    private val binding: WuAddContactTextFieldBinding by lazy {
        WuAddContactTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var invalidErrorString: String? = null
    override var missingErrorCode: String? = null

    override val fieldType = ContactField.FieldType.TEXT

    var validator: FieldValidator? = null

    var onTextChangedListener: (() -> Unit)? = null

    /**
     * Registers the error view and the input with the base class first. Styled attribute indices
     * follow the order of ResourceIds.textFieldAttrs, and recycle runs in finally so the
     * TypedArray is released even if reading fails.
     */
    init {
        setErrorComponent(binding.wuAddContactTextFieldErrorMessage)
        bindInputField(binding.wuAddContactTextFieldAnswer)
        context.theme
            .obtainStyledAttributes(attrs, ResourceIds.textFieldAttrs, 0, 0).apply {
                try {
                    setTitle(getString(1))
                    setHint(getString(0))
                } finally {
                    recycle()
                }
            }
    }

    private fun setHint(value: String?) {
        binding.wuAddContactTextFieldAnswer.getInputField().hint = value
    }

    private fun setTitle(value: String?) {
        binding.wuAddContactTextFieldTitle.text = value
    }

    fun clearText() {
        binding.wuAddContactTextFieldAnswer.setText("")
    }

    override fun reset() {
        binding.wuAddContactTextFieldTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
        clearErrors()
    }

    override fun accept(errorMessage: String?) {
        binding.wuAddContactTextFieldTitle.setTextColor(ContextCompat.getColor(context, R.color.ErrorMessaging))
        setError(errorMessage)
    }

    override val answer: Any?
        get() = binding.wuAddContactTextFieldAnswer.text?.toString()

    override fun onInputChanged() {
        onTextChangedListener?.invoke()
    }

    /**
     * Restores only the title colour; the error text set by accept is not cleared here.
     */
    override fun onInputNotEmpty() {
        binding.wuAddContactTextFieldTitle.setTextColor(ContextCompat.getColor(context, R.color.HighEmphasis))
    }

    override fun onInputEmpty() {}

    /**
     * Validation runs only when focus is lost. With no validator or null text nothing happens, and
     * a true matchesPattern result puts the field into the error state with invalidErrorString.
     */
    override fun onFocusLost() {
        inputField?.text?.toString()?.let { value ->
            val validator = validator

            if (validator != null && validator.matchesPattern(value)) {
                accept(invalidErrorString)
            }
        }
    }

    override fun onFocusGained() {}

    override fun init() {}

    val characterCount: Int?
        get() = binding.wuAddContactTextFieldAnswer.text?.toString()?.length
    /**
     * Unlike answer, which can be null, this always yields a String.
     */
    val textAnswer: String
        get() = binding.wuAddContactTextFieldAnswer.text.toString()
}
