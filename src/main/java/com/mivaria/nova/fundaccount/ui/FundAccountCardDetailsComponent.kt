/*
 * A card view that inflates its layout into itself and, on each bindUiModel call, copies the
 * model's title, subtitle and button text into its views; a tap on the button hands the same model
 * back to that model's own onButtonClickListener.
 */
package com.mivaria.nova.fundaccount.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.fundaccount.ui.FundAccountCardDetailsComponentUiModel as FundAccountCardDetailsUiModel
import app.ui.binding.FundAccountCardDetailsBinding

@StabilityInferred(parameters = 0)
class FundAccountCardDetailsComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = FundAccountCardDetailsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun onPrimaryClick(uiModel: FundAccountCardDetailsUiModel, view: View) {
        uiModel.onButtonClickListener(uiModel)
    }

    fun bindUiModel(uiModel: FundAccountCardDetailsUiModel) {
        binding.ctaButton.run {
            text = uiModel.buttonText
            // Each bind replaces the previous click listener, so a tap always reports the model
            // bound most recently.
            setOnClickListener { onPrimaryClick(uiModel, it) }
        }

        binding.title.text = uiModel.title
        binding.description.text = uiModel.subtitle
    }
}
