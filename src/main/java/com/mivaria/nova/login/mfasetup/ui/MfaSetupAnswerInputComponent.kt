/*
 * Answer text field built on InputFormField. init inflates the layout and hands the inner field to
 * bindInputField. The focus hooks switch the typeface: the default font on gain, with the soft
 * keyboard shown, and the regular font on loss. onFocusLostCallback is lateinit, so it must be
 * assigned before the field first loses focus, or onFocusLost throws
 * UninitializedPropertyAccessException.
 */
package com.mivaria.nova.login.mfasetup.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.mivaria.nova.login.ui.InputFormField
import app.ui.binding.MfaSetupAnswerInputBinding
import app.fonts.AppFonts
import app.contacts.KeyboardUtils
import app.views3.setTypeface2

@StabilityInferred(parameters = 0)
class MfaSetupAnswerInputComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : InputFormField(context, attributeSet) {

    private var binding: MfaSetupAnswerInputBinding? = null
    lateinit var onFocusLostCallback: () -> Unit

    override fun init() {
        binding =
            MfaSetupAnswerInputBinding.inflate(LayoutInflater.from(context), this, true).also {
                with(it) {
                    bindInputField(answerInputField)
                }
            }
    }

    override fun onFocusGained() {
        binding?.answerInputField?.let { inputTextView ->
            inputTextView.setTypeface2(AppFonts.getDefaultFont(inputTextView.context))
            // post queues the keyboard request to run after the current UI work instead of inside
            // the focus callback itself.
            inputTextView.post { KeyboardUtils.showSoftInput(inputTextView) }
        }
    }

    override fun onFocusLost() {
        binding?.answerInputField?.let { inputTextView ->
            inputTextView.setTypeface2(AppFonts.getRegularFont(context))
        }
        // This runs even if binding is null, so the owner is notified whether or not the typeface
        // was changed.
        onFocusLostCallback()
    }

    /**
     * Empty and non-empty states need no handling in this field.
     */
    override fun onInputEmpty() {
    }

    override fun onInputNotEmpty() {
    }
}
