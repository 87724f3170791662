package com.mivaria.nova.login.username

import android.content.Context
import android.util.AttributeSet

import app.log.Logger2

import com.mivaria.canvascore.inputs.UsernameEditText

/**
 * Canvas input view that handles multi user functionality
 *
 */
class MultiUserNameLoginComponent(
    context: Context,
    attrs: AttributeSet?,
) : UsernameEditText(
    context,
    attrs
) {
    val isSingleUserMode: Boolean
        get() = mode == SINGLE_USER_MODE

    private val isMultiUserMode: Boolean
        get() = mode == MULTI_USER_MODE

    private var mode: Int = SINGLE_USER_MODE

    companion object {
        // modes the user name input can be in
        private const val SINGLE_USER_MODE = 0
        private const val MULTI_USER_MODE = 1
    }

    override fun initViews() {
        super.initViews()
        if (isMultiUserMode) {
            enableMultiUserMode()
        } else {
            enableSingleUserMode()
        }
    }

    /**
     * Set text - cannot set empty text in multi user mode
     */
    override fun setText(charSequence: CharSequence) {
        // Empty text in multi user mode is logged and dropped rather than thrown, and the current
        // text stays.
        if (charSequence.isEmpty() && isMultiUserMode) {
            Logger2.e(IllegalStateException("InputText cannot be empty in multi user mode"))
            return
        }
        super.setText(charSequence)
    }

    /**
     * Enable multi user mode
     */
    fun enableMultiUserMode() {
        // Repeated calls do nothing. The icon and the disabled parent are applied before the mode
        // flips.
        if (isMultiUserMode)  {
            return
        }
        showIconHideClear()
        setParentEnabled(false)
        mode = MULTI_USER_MODE
    }

    /**
     * Enable single user mode - can reset text by passing "reset" param
     */
    fun enableSingleUserMode(reset: Boolean = false) {
        if (isSingleUserMode) {
            return
        }
        setParentEnabled(true)
        mode = SINGLE_USER_MODE

        // The text is cleared through the field directly, bypassing the empty check in setText.
        if (reset) {
            showClearButton()
            getInputField().text = null
        }
    }

    /**
     * Lets the field take typed input. Off in multi user mode, where a tap on the field picks a
     * saved user instead, so the field stays enabled for its touch listener.
     */
    private fun setParentEnabled(enabled: Boolean) {
        getInputField().apply {
            isFocusable = enabled
            isFocusableInTouchMode = enabled
            isCursorVisible = enabled
        }
    }

}
