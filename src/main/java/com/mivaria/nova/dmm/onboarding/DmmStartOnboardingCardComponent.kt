/*
 * A card view that offers the onboarding call to action in one of two layouts. bindUiModel shows
 * either the SSM layout or the other layout and hides the one not chosen. It wires the shown
 * layout's get-started and close buttons to the ui model's onCtaClick and onDismiss callbacks.
 */
package com.mivaria.nova.dmm.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.StartOnboardingCardBinding
import com.mivaria.banking.R
import app.zalrono.DmmStartOnboardingUiModel

class DmmStartOnboardingCardComponent : FrameLayout {
    private val binding: StartOnboardingCardBinding =
        StartOnboardingCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // Until bindUiModel runs with SSM off, this button calls getStartedOnClickListener; that
        // later call replaces the listener with the model's onCtaClick.
        binding.dmmCtaButton.setOnClickListener { getStartedOnClickListener?.invoke() }
    }

    /**
     * Left null, a tap on the button does nothing, thanks to the safe call.
     */
    var getStartedOnClickListener: (() -> Unit)? = null

    fun bindUiModel(dmmStartOnboardingUiModel: DmmStartOnboardingUiModel, isSsmEnabled: Boolean) {
        if(isSsmEnabled) {
            binding.zalroNoLayout.isVisible = false
            binding.ssmOnboardingLayout.isVisible = true

            binding.ssmGetStartedButton.setOnClickListener { dmmStartOnboardingUiModel.onCtaClick() }
            binding.ssmCloseButton.setOnClickListener { dmmStartOnboardingUiModel.onDismiss() }
        } else {
            binding.zalroNoLayout.isVisible = true
            binding.ssmOnboardingLayout.isVisible = false

            with (binding.dmmTitle) {
                // A null title shows as empty text rather than the word null.
                text = dmmStartOnboardingUiModel.title?.toString() ?: ""
            }

            binding.dmmDescription.text = dmmStartOnboardingUiModel.description

            binding.dmmCtaButton.let {
                it.setTextColor(ContextCompat.getColor(context, R.color.enabled_button_red))
                it.text = it.context?.getString(R.string.dmm_on_boarding_get_started_cta)
                it.setOnClickListener { dmmStartOnboardingUiModel.onCtaClick() }
            }

            binding.dmmCloseButton.setOnClickListener { dmmStartOnboardingUiModel.onDismiss() }
        }
    }
}
