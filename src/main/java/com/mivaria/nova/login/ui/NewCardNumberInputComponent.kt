/*
 * A card-number field that switches between raw digits while editing and grouped digits for
 * display. On focus gain in editing mode it strips the space separators and limits input to 16
 * characters. On focus loss it inserts a separator after each group of four and allows 19
 * characters. It then clears isEditing, so later focus changes leave the text alone until the
 * field is clicked again. Changes in emptiness are passed as the current text to
 * newCardNumberInputEventCallBack.
 */
package com.mivaria.nova.login.ui

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.NewCardNumberInputBinding2
import app.views3.setFilters2
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class NewCardNumberInputComponent(
    context: Context,
    attrs: AttributeSet?
) : InputFormField(context, attrs) {

    /**
     * True until the first focus loss; only a click on the field sets it back.
     */
    private var isEditing = true
    var newCardNumberInputEventCallBack: ((numv: String) -> Unit)? = null
    private lateinit var binding: NewCardNumberInputBinding2

    /**
     * Re-enters editing and reruns onFocusGained at once, so the separators are removed straight
     * away.
     */
    private fun onEditClicked(view: View) {
        if (!isEditing) {
            isEditing = true
            onFocusGained()
        }
    }

    fun bindClickListener() {
        binding.inputField.setOnClickListener {
            onEditClicked(it)
        }
    }

    /**
     * The empty body means the base class's onTextChanged is never invoked for this field.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onInputEmpty() {
        newCardNumberInputEventCallBack?.invoke(binding.inputField.text.toString())
    }

    /**
     * Besides reporting the text, any shown errors are cleared and the filled background is
     * applied.
     */
    override fun onInputNotEmpty() {
        newCardNumberInputEventCallBack?.invoke(binding.inputField.text.toString())
        clearErrors()
        setFilledBackground()
    }

    override fun init() {
        binding = NewCardNumberInputBinding2.inflate(LayoutInflater.from(context), this)
        bindClickListener()
        bindInputField(binding.inputField)
    }

    /**
     * Replaces the base focus handling. On loss, the background is chosen from the text left after
     * onFocusLost has reformatted it.
     */
    override fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            this.hasFocus = true
            onFocusGained()
        } else {
            this.hasFocus = false
            onFocusLost()
            val textNiv = binding.inputField.text
            if (textNiv.isNotEmpty()) {
                setFilledBackground()
            } else {
                setDefaultTint()
            }
        }
    }

    override fun onFocusGained() {
        if (isEditing) {
            val text = binding.inputField.text.toString()
            // Sixteen characters is the limit for the digits once the separators are removed
            // below.
            binding.inputField.setFilters2(arrayOf<InputFilter>(InputFilter.LengthFilter(16)))
            val cleanText = text.replace(resources.getString(R.string.unicode_space), "")
            binding.inputField.setText(cleanText)
            binding.inputField.getInputField().setSelection(binding.inputField.getInputField().length())
        }
    }

    override fun onFocusLost() {
        if (isEditing) {
            val text = binding.inputField.text.toString()
            // The limit is raised before setText so the grouped text isn't cut. For example,
            // "1234567812345678" becomes "1234 5678 1234 5678", which is 19 characters, and
            // "12345" becomes "1234 5".
            binding.inputField.setFilters2(arrayOf<InputFilter>(InputFilter.LengthFilter(19)))

            val stringBuilder = StringBuilder()
            for (i in text.indices) {
                stringBuilder.append(text[i])
                // Separators go only after indices 3, 7 and 11, so none is added after the last
                // group.
                if (i == 3 || i == 7 || i == 11) {
                    stringBuilder.append(resources.getString(R.string.unicode_space))
                }
            }
            binding.inputField.setText(stringBuilder.toString())
        }
        // Cleared even when not editing, so formatting happens only once per edit session.
        isEditing = false
    }

    override fun setText(text: CharSequence?) {
        checkInputFieldBound()
        binding.inputField.text = text
    }

    override fun getText(): CharSequence? {
        return super.getText()
    }

    /**
     * Empty values are ignored, keeping the previous text on the alternate-continue view.
     */
    var continueTxt: Spannable = SpannableString.valueOf("")
        set(value) {
            if (value.isNotEmpty()) {
                field = value
                binding.alternateContinue.text = value
            }
        }

    companion object
}
