/*
 * A help card that inflates its layout into itself and reports its close and settings buttons
 * through an optional Callback.
 */
package com.mivaria.nova.home.myaccounts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AccountDisplayHelpBinding

@StabilityInferred(parameters = 0)
class AccountDisplayHelpComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = AccountDisplayHelpBinding.inflate(LayoutInflater.from(context), this, true)

    interface Callback {
        fun onPrimaryAction()
        fun onClose()
    }

    var accountDisplayHelpCallback: Callback? = null

    init {
        binding.accountDisplayHelpClose.setOnClickListener { onCloseClicked(it) }
        binding.accountDisplayViewSettings.setOnClickListener { onPrimaryClicked(it) }
    }

    /**
     * Hides the card before notifying, so it disappears even when no callback is set; the primary
     * button only notifies and leaves the card visible.
     */
    private fun onCloseClicked(v: View) {
        visibility = View.GONE
        accountDisplayHelpCallback?.onClose()
    }

    private fun onPrimaryClicked(v: View) {
        accountDisplayHelpCallback?.onPrimaryAction()
    }
}
