/*
 * Screen operations GalsaVelPresenter calls: showing the page model, updating CTA text and enabled
 * state, and opening one of three destinations.
 */
package app.galsavel

import app.ui2.ErrorDialogView
import com.mivaria.nova.common.ui.FeatureOnboardingComponent

interface GalsaVelView : ErrorDialogView {
    fun setUiModel(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel)
    fun setCtaText(text: String)
    fun setNextButtonEnabled(state: Boolean)
    fun openLearnMore()
    fun openNonSceneRewardsDetails()
    fun openSceneRewardsDetails()
}
