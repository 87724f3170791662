/*
 * Extension helpers for the Search widget that reach its inner input field to read or clear text,
 * set hint and IME options, and attach focus and text-change callbacks. setOnFocusListener can
 * register the same callback on both the widget and its inner field.
 */
package app.views3

import android.text.Editable
import android.text.TextWatcher
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.canvascore.inputs.Search

fun Search.clearInputText() = getInputField().text?.clear()

fun Search.getInputText(): Editable? = getInputField().text

fun Search.setHint2(value: CharSequence?) {
    getInputField().hint = value
}

/**
 * A plain function rather than an extension, taking the CanvasEditText explicitly.
 */
fun getInputHint(input: CanvasEditText): CharSequence? = input.getInputField().hint

fun Search.setImeOptions2(value: Int) {
    getInputField().imeOptions = value
}

fun Search.setOnFocusListener(
    onFocus: () -> Unit,
    hasInputListener: Boolean = false
) {
    // Fires onFocus only on gaining focus, never on losing it.
    setOnFocusChangeListener { _, hasFocus -> notifyFocusChanged(onFocus, hasFocus) }
    if (hasInputListener) {
        // With hasInputListener set, onFocus may run for both the widget and its inner field, and
        // this replaces any focus listener already on the field.
        getInputField().setOnFocusChangeListener { _, hasFocus -> notifyInputFocusChanged(onFocus, hasFocus) }
    }
}

private fun notifyFocusChanged(
    onFocus: () -> Unit,
    hasFocus: Boolean
) {
    if (hasFocus) {
        onFocus()
    }
}

private fun notifyInputFocusChanged(
    onFocus: () -> Unit,
    hasFocus: Boolean
) {
    if (hasFocus) {
        onFocus()
    }
}

/**
 * Only onTextChanged is forwarded, and each call adds a further watcher without removing earlier
 * ones.
 */
fun Search.addTextChangeListener(listener: (CharSequence?, Int, Int, Int) -> Unit) {
    getInputField().addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            // no-op
        }

    })
}
