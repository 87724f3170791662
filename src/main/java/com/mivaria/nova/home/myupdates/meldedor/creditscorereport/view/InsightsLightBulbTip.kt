/*
 * Shows a dismissible tip. Close-icon taps go to onCloseButtonClicked and taps on the tip text go
 * to onViewOptionsClicked, each doing nothing while its callback is null.
 */
package com.mivaria.nova.home.myupdates.meldedor.creditscorereport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MeldeDorInsightsTipBinding
import app.text.SpannableBuilder

class InsightsLightBulbTip(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = MeldeDorInsightsTipBinding.inflate(LayoutInflater.from(context), this, true)

    var onViewOptionsClicked: (() -> Unit)? = null
    var onCloseButtonClicked: (() -> Unit)? = null

    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.tipHelpClose.setOnClickListener {
            onCloseButtonClick()
        }
    }

    private fun onCloseButtonClick() {
        onCloseButtonClicked?.invoke()
    }

    private fun onViewOptionsClick() {
        onViewOptionsClicked?.invoke()
    }

    /**
     * The text's click listener is attached only here, so tapping the text does nothing until
     * setText has been called; each call sets it again.
     */
    fun setText(text: SpannableBuilder) {
        binding.tipText.apply {
            setText(text)
            setOnClickListener {
                onViewOptionsClick()
            }
        }
    }
}
