/*
 * Defines what the onboarding presenter drives: page progress, opening a link, showing the pager
 * model and leaving onboarding, on top of the error dialog view it extends.
 */
package onboarding3

import app.ui2.ErrorDialogView

import com.mivaria.nova.common.ui.FeatureOnboardingComponent

interface OnboardingView : ErrorDialogView {
    fun setPageProgress(position: Int, pageCount: Int)

    fun openUrl(url: String)

    fun showContent(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel)

    fun onOnboardingComplete()
}
