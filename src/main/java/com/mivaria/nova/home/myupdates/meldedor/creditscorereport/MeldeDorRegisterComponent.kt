/*
 * Wraps the inflated register layout in a FrameLayout and passes register-button taps to
 * registerClickListener, which the host assigns.
 */
package com.mivaria.nova.home.myupdates.meldedor.creditscorereport

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MeldeDorCreditScoreRegisterBinding

class MeldeDorRegisterComponent(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflating with attach set to true adds the layout as this view's child.
     */
    private val binding = MeldeDorCreditScoreRegisterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, button taps are silently ignored.
     */
    var registerClickListener: (() -> Unit)? = null

    init {
        setupClickListener(context)
    }

    private fun setupClickListener(context: Context) {
        binding.registerButton.setOnClickListener {
            onRegisterClicked()
        }
    }

    private fun onRegisterClicked() {
        registerClickListener?.invoke()
    }
}
