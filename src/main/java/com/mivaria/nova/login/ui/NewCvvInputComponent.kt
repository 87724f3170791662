/*
 * A CVV input field whose only behaviour is reporting the field's full text to
 * newCvvInputEventCallBack after every edit. Its focus and emptiness hooks do nothing.
 */
package com.mivaria.nova.login.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.NewCvvInputBinding2

@StabilityInferred(parameters = 0)
class NewCvvInputComponent(
    context: Context,
    attributeSet: AttributeSet?
) : InputFormField(context, attributeSet) {

    lateinit var viewNewCvvInputBinding: NewCvvInputBinding2

    /**
     * While null, edits are not reported anywhere.
     */
    var newCvvInputEventCallBack: ((numv: String) -> Unit)? = null

    override fun init() {
        viewNewCvvInputBinding = NewCvvInputBinding2.inflate(LayoutInflater.from(context), this)
        bindInputField(viewNewCvvInputBinding.inputField)

        addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Reads the bound field rather than the editable, passing its whole current text.
            // After the last character is deleted, that is the empty string.
            override fun afterTextChanged(editable: Editable) {
                newCvvInputEventCallBack?.invoke(viewNewCvvInputBinding.inputField.text.toString())
            }
        })
    }

    override fun onFocusGained() {
        // not required
    }

    override fun onFocusLost() {
        // not required
    }

    override fun onInputEmpty() {
        // not required
    }

    override fun onInputNotEmpty() {
        // not required
    }
}
