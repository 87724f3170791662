/*
 * Extension functions that forward text, hint, filters, input type, styling and listeners to the
 * inner field returned by getInputField, so callers can configure a CanvasEditText without
 * reaching into it. Each setter writes straight through, and the getters read the field's current
 * state.
 */
package app.views3

import android.graphics.Typeface
import android.text.InputFilter
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.ui3.KeyboardUtils
import com.mivaria.canvascore.inputs.CanvasEditText
import com.mivaria.canvascore.inputs.EditTextHelper

/**
 * Returns null without clearing when the field has no text.
 */
fun CanvasEditText.clearText() = getInputField().text?.clear()

fun CanvasEditText.getFilters2(): Array<InputFilter> = getInputField().filters

fun CanvasEditText.getInputHint(): CharSequence? = getInputField().hint

fun CanvasEditText.getInputField2(): EditTextHelper {
    return getInputField()
}

fun CanvasEditText.setTransparentBackground() {
    getInputField().setBackgroundResource(android.R.color.transparent)
}

fun CanvasEditText.setCursorVisible2(value: Boolean) {
    getInputField().isCursorVisible = value
}

/**
 * Replaces the whole filter array; to add one filter, read getFilters2, append to it, and set the
 * result.
 */
fun CanvasEditText.setFilters2(value: Array<out InputFilter>) {
    getInputField().filters = value
}

fun CanvasEditText.setHint3(value: CharSequence?) {
    getInputField().hint = value
}

fun CanvasEditText.setImeOptions3(value: Int) {
    getInputField().imeOptions = value
}

fun CanvasEditText.setInputType2(value: Int) {
    getInputField().inputType = value
}

fun CanvasEditText.setKeyListener2(listener: KeyListener?) {
    getInputField().keyListener = listener
}

/**
 * Adapts the Kotlin lambda to the field's editor-action listener; the lambda's Boolean is returned
 * unchanged, so returning true reports the action as consumed.
 */
fun CanvasEditText.setOnEditorActionListener2(listener: (TextView, Int, KeyEvent?) -> Boolean) {
    getInputField().setOnEditorActionListener { v, actionId, event -> listener(v, actionId, event) }
}

fun CanvasEditText.setOnFocusChangeListener2(listener: View.OnFocusChangeListener) {
    // Assigning replaces any focus listener already set on the inner field.
    getInputField().onFocusChangeListener = listener
}

fun CanvasEditText.setOnKeyboardCloseListener2(listener: KeyboardUtils.Callback) {
    getInputField().setOnKeyboardCloseListener(listener)
}

fun CanvasEditText.setTextColor2(value: Int) {
    getInputField().setTextColor(value)
}

fun CanvasEditText.setTextSize2(value: Float) {
    getInputField().textSize = value
}

fun CanvasEditText.setTypeface2(value: Typeface?) {
    getInputField().typeface = value
}
