/*
 * Extends the Material text input edit text with app defaults and two hooks. Construction turns on
 * subpixel text positioning and end ellipsizing, and applies the font chosen by the fontStyle
 * attribute, which defaults to 4. A back key released before the IME handles it notifies an
 * optional keyboard-close callback. Accessibility actions are forwarded to an optional handler
 * whose answer becomes the result.
 */
package com.mivaria.canvascore.inputs

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import app.fonts.AppFonts
import app.resources.ids.Styleable
import app.ui3.AccessibilityActionHandler
import app.ui3.KeyboardUtils
import com.google.android.material.textfield.TextInputEditText

open class EditTextHelper(context: Context, attributes: AttributeSet?) :
    TextInputEditText(context, attributes) {

    private var accessibilityActionListener: AccessibilityActionHandler? = null
    private var keyboardCloseListener: KeyboardUtils.Callback? = null

    init {
        applyCustomAttributes(context, attributes)
    }

    private fun applyCustomAttributes(context: Context, attrs: AttributeSet?) {
        // Enables subpixel text positioning

        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG

        ellipsize = TextUtils.TruncateAt.END

        // The typed array is recycled in finally, even if the font lookup throws.
        context.theme.obtainStyledAttributes(attrs, Styleable.CanvasCoreFontStyle, 0, 0).run {
            try {
                setTypeface(
                    AppFonts.getFontByType(
                        context,
                        getInteger(Styleable.CanvasCoreFontStyle_fontStyle, 4)
                    )
                )
            } finally {
                recycle()
            }
        }
    }


    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key's release fires the callback, so one press notifies once; the event
        // still goes on to super.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK)
            keyboardCloseListener?.onCompleted()
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * This method is used to handle the accessibility actions
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        // The result from super is discarded. The method returns the handler's answer, or true
        // when no handler is set.
        super.performAccessibilityAction(action, arguments)
        return accessibilityActionListener?.performAction(action, arguments) ?: true
    }

    fun setOnKeyboardCloseListener(listener: KeyboardUtils.Callback?) {
        keyboardCloseListener = listener
    }
    /**
     * This method is used to set the performAccessibilityAction to handle the accessibility actions
     */
    fun setPerformAccessibilityActionListener(listener: AccessibilityActionHandler?) {
        accessibilityActionListener = listener
    }
}
