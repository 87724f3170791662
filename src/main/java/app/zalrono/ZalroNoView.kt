/*
 * Screen operations ZalroNoPresenter uses: set the page model, change the CTA text, and finish
 * onboarding.
 */
package app.zalrono

import app.ui2.ErrorDialogView
import com.mivaria.nova.common.ui.FeatureOnboardingComponent

interface ZalroNoView : ErrorDialogView {
    fun setUiModel(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel)
    fun setCtaText(text: String)
    fun completeOnboarding()
}
