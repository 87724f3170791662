/*
 * Landing screen for managing autopay, which reads its input from FlowRegistry and writes its
 * outputs there. On creation it sets and announces the title, then loads the
 * AutopayLandingPageUiModel stored in FlowRegistry. The presenter drives loading, offline and
 * navigation through AutopayReviewView callbacks. Before moving on, each route first pops this
 * screen and, where it has a model, stores that model in FlowRegistry keyed by its class.
 */
package com.mivaria.nova.details.credit.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autopay.AutopayDetailsUiModel
import autopay.AutopayLandingPageUiModel
import autopay.AutopayOnboardingCtaUiModel
import app.ui2.BaseFragment
import com.mivaria.banking.R
import app.ui.binding.AutopayLandingPageBinding
import app.navigator.destination.NavigationTarget
import app.navigation3.FlowRegistry
import app.navigation3.NavAnimation
import app.autopay.AutopayLandingPresenter
import app.autopay.AutopayReviewView

class AutopayLandingPageFragment : BaseFragment<AutopayLandingPresenter, AutopayLandingPageBinding>(),
    AutopayReviewView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AutopayLandingPageBinding
        get() = AutopayLandingPageBinding::inflate

    override val presenterClass: Class<AutopayLandingPresenter>
        get() = AutopayLandingPresenter::class.java

    override fun navigateToAutoPayDetails(autodetailsUiModel: AutopayDetailsUiModel) {
        // This screen is popped first, so the details screen replaces it instead of stacking above
        // it. The model is put in the registry before navigateTo, so it is already stored when the
        // destination opens.
        navController.navigateUp()
        FlowRegistry.put(AutopayDetailsUiModel::class.java, autodetailsUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_DETAILS, animation = NavAnimation.FADE)
    }

    override fun navigateToAutoPayError() {
        // The order matches the other routes, pop then navigate, but nothing is put in
        // FlowRegistry for this target.
        navController.navigateUp()
        navigateTo(NavigationTarget.AUTO_PAY_ERROR)
    }

    override fun showOfflineState(function: () -> Unit) {
        with(binding.offlineComponent) {
            visibility = View.VISIBLE
            // The offline component is hidden before the retry runs, so a retry that fails again
            // can call showOfflineState to show it with a fresh listener.
            setRetryClickListener(View.OnClickListener {
                this@AutopayLandingPageFragment.binding.offlineComponent.visibility = View.GONE
                function()
            })
        }
    }

    fun setupTitleBar() {
        binding.titleBar.apply {
            titleBarTextRes = R.string.autopay_manage_screen_title
            announceTitle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // If no model is registered for this class, loadLandingPage is skipped and the presenter
        // is never asked to load anything.
        FlowRegistry.get(AutopayLandingPageUiModel::class.java)?.let {
            presenter.loadLandingPage(it)
        }
    }

    override fun showLoadingState() {
        showLoadingComponent()
    }

    override fun hideLoadingState() {
        hideLoadingComponent()
    }

    override fun navigateToAutoPaySetup(autopayOnboardingCtaUiModel: AutopayOnboardingCtaUiModel) {
        navController.navigateUp()
        // The onboarding model is stored under its own class key before navigating, following the
        // same order as the details route.
        FlowRegistry.put(AutopayOnboardingCtaUiModel::class.java, autopayOnboardingCtaUiModel)
        navigateTo(NavigationTarget.AUTO_PAY_SETUP)
    }

    fun showLoadingComponent() {
        binding.contentBlockingSpinner.show()
    }

    fun hideLoadingComponent() {
        binding.contentBlockingSpinner.hide()
    }
}
