/*
 * A validated text field for a security question that supplies its own view id, a title, a
 * 40-character limit and focusability in initViews, and receives error messages through the
 * string-consumer accept call.
 */
package com.mivaria.nova.transfers.emt.manage.editcontact.ui

import android.content.Context
import android.util.AttributeSet
import app.callback.StringConsumer
import com.mivaria.banking.R
import app.ui.input.ValidatedInputField

class SecurityQuestionInputComponent(context: Context, attrs: AttributeSet?) : ValidatedInputField(context, attrs),
    StringConsumer {

    override fun getInputId(): Int {
        return R.id.contact_question_item_component
    }

    override fun initViews() {
        setTitle(context.getString(R.string.emt_security_question_title))
        setMaxLength(40)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * The generic error string is announced to accessibility even when errorMessage is null; the
     * visible error appears only for a non-null message.
     */
    override fun accept(errorMessage: String?) {
        context?.let {
            announceForAccessibility(it.resources.getString(R.string.talkback_error))
        }
        errorMessage?.let { showError(it) }
    }

    override fun onFocusGained() {
        // Do nothing
    }

    override fun onInputEmpty() {
        // Do nothing
    }

    override fun onInputNotEmpty() {
        // Do nothing
    }

    companion object
}
