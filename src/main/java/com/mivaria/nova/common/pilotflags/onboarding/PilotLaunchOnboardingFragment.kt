/*
 * Runs an onboarding flow whose pages come from FeatureOnboardingPresenter. Once the view exists,
 * the `type` navigation argument is passed to the presenter's `loadPages`. The presenter then
 * calls back through the OnboardingView methods to fill the onboarding component and set its
 * button label. The back press goes to the presenter. `onOnboardingComplete` navigates to the home
 * root, and `openUrl` leaves this screen before starting an intent resolved by DeepLinkRouter.
 */
package com.mivaria.nova.common.pilotflags.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.di4.BackPressHandler
import app.ui2.BaseFragment
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.FeatureOnboardingComponent
import app.ui.binding.PilotOnboardingBinding
import app.deeplink.DeepLinkRouter
import app.intent.IntentFactory
import app.navigator.destination.NavigationTarget
import onboarding3.FeatureOnboardingPresenter
import onboarding3.OnboardingView
import onboarding3.PilotLaunchOnboardingFragmentArgs

class PilotLaunchOnboardingFragment :
    BaseFragment<FeatureOnboardingPresenter, PilotOnboardingBinding>(),
    OnboardingView, BackPressHandler {
    override val presenterClass = FeatureOnboardingPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PilotOnboardingBinding
        get() = PilotOnboardingBinding::inflate

    /**
     * The back press is always consumed by returning true, so the screen is never popped here and
     * the presenter's `completeOnboarding` decides what follows.
     */
    override fun onBackPressed(): Boolean {
        presenter.completeOnboarding()
        return true
    }

    /**
     * `position` is zero-based, so the last page is `size - 1`. For example, with size 3,
     * positions 0 and 1 show the next label and position 2 shows the done label.
     */
    override fun setPageProgress(position: Int, size: Int) {
        val ctaButtonText = getString(
            if (position == size - 1) {
                R.string.feature_on_boarding_cta_done
            } else {
                R.string.feature_on_boarding_cta_next
            }
        )
        setCtaText(ctaButtonText)
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it navigates up first and then
     * launches the intent built from the URL.
     */
    override fun openUrl(url: String) {
        context?.let { context ->
            navController.navigateUp()
            val intent = IntentFactory.fromUrl(url)
            startActivity(DeepLinkRouter.resolveIntent(context, intent, false))
        }
    }

    fun setCtaText(text: String) {
        binding.onBoardingComponent.setNextButtonText(text)
    }

    override fun showContent(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel) {
        binding.onBoardingComponent.setUiModel(uiModel)
    }

    override fun onOnboardingComplete() {
        navigateTo(NavigationTarget.ROOT_HOME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read through the navArgs delegate, and their `type` picks which pages
        // the presenter loads.
        val args: PilotLaunchOnboardingFragmentArgs by navArgs()
        presenter.loadPages(args.type)
    }
}
