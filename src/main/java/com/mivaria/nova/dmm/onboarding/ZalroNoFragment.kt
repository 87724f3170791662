/*
 * Hosts the onboarding component and asks the presenter to show onboarding once the view exists.
 * The presenter then pushes the ui model and the button text through setUiModel and setCtaText.
 * When the presenter calls completeOnboarding, the fragment moves on to the consent screen and
 * passes on the flow it was opened with.
 */
package com.mivaria.nova.dmm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.mfa.Directions
import app.ui2.BaseFragment
import app.ui.binding.ZalroNoBinding
import app.zalrono.ZalroNoFragmentArgs
import app.zalrono.ZalroNoPresenter
import app.zalrono.ZalroNoView
import app.navigator.destination.NavigationTarget
import com.mivaria.nova.common.ui.FeatureOnboardingComponent

class ZalroNoFragment : BaseFragment<ZalroNoPresenter, ZalroNoBinding>(),
    ZalroNoView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZalroNoBinding
        get() = ZalroNoBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showOnboarding()
    }

    override fun setUiModel(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel) {
        binding.onboardingComponent.setUiModel(uiModel)
    }

    override fun setCtaText(text: String) {
        binding.onboardingComponent.setNextButtonText(text)
    }

    override fun completeOnboarding() {
        // The flow argument is forwarded unchanged, so the consent screen knows which entry point
        // the user came from.
        val args by navArgs<ZalroNoFragmentArgs>()

        navigateTo(
            NavigationTarget.DMM_CONSENT,
            Directions.factory.actionToDmmConsent(args.flow)
        )
    }

    override val presenterClass: Class<ZalroNoPresenter>
        get() = ZalroNoPresenter::class.java
}
