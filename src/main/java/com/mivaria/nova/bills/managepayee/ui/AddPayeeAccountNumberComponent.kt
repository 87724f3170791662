/*
 * An account-number input used when adding a payee: it sets its own title and hint, reports typed
 * text to a caller-set listener, and shows at most one inline error at a time. Errors arrive
 * either through showError directly or through accept as a StringConsumer, where a null message is
 * ignored.
 */
package com.mivaria.nova.bills.managepayee.ui

import android.content.Context
import android.util.AttributeSet
import app.callback.StringConsumer
import com.mivaria.banking.R
import com.mivaria.nova.login.ui.InputErrorComponent
import app.ui.ContactInputView

class AddPayeeAccountNumberComponent(
    context: Context,
    attributeSet: AttributeSet?
) : ContactInputView(
    context,
    attributeSet
), StringConsumer {

    override fun getInputId(): Int = R.id.payee_account_number

    /**
     * This is a no-op until setOnTextEnteredListener replaces it, so input before that point
     * notifies no one.
     */
    private var textEnteredListener: () -> Unit = {}

    override fun initViews() {
        setTitle(context.getString(R.string.account_number))
        setHint(context.getString(R.string.account_number_hint))
    }

    fun showError(message: String, moveFocus: Boolean = true) {
        if (moveFocus) clearFocus()

        val errorComponent = InputErrorComponent(
            context
        )
        errorComponent.setText(message)
        // The message is announced 500 ms later, after the steps below have cleared the old
        // errors, added this component and shown it.
        errorComponent.postDelayed({ errorComponent.announceForAccessibility(message) }, 500)

        // Clearing first keeps only the newest error, so repeated calls don't stack messages.
        clearErrorComponents()
        addErrorComponent(errorComponent)

        showErrors()
        setFocusableInTouchMode(true)
        if (moveFocus) requestFocus()
    }

    override fun onFocusGained() = Unit

    override fun onInputEmpty() = Unit

    /**
     * Runs whenever the base view reports non-empty input and calls the listener registered at
     * that moment.
     */
    override fun onInputNotEmpty() = textEnteredListener()

    override fun accept(message: String?) {
        message?.let { showError(it) }
    }

    /** Whether an account number was entered; what it holds is checked when the payee is added. */
    fun validate(): Boolean = !getText().isNullOrEmpty()

    fun setOnTextEnteredListener(textEnteredListener: () -> Unit) {
        this.textEnteredListener = textEnteredListener
    }
}
