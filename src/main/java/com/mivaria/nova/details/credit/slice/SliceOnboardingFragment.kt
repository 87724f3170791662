/*
 * Hosts a feature onboarding screen whose content and actions come from SliceOnboardingPresenter.
 * Once the view exists, it asks the presenter to load features, and the presenter then drives the
 * screen through the view callbacks: renderModel, setButtonText, openUrl, dismiss and closeView.
 * Back presses are also handed to the presenter rather than handled here. closeView builds a
 * three-part message and posts it on the EventBus instead of showing it directly.
 */
package com.mivaria.nova.details.credit.slice

import app.accounts3.SliceOnboardingPresenter
import app.accounts3.SliceOnboardingView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaria.banking.R
import com.mivaria.nova.common.ui.FeatureOnboardingComponent
import app.ui.binding.FragmentSlicePlanOnboardingBinding
import app.deeplink.DeepLinkRouter
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.ui.feedback.SnackBarType
import app.fonts.AppFonts
import intents.IntentFactory
import app.ui2.BaseMvpFragment
import app.di4.BackPressHandler
import app.text.SpannableBuilder

internal class SliceOnboardingFragment :
    BaseMvpFragment<SliceOnboardingPresenter, FragmentSlicePlanOnboardingBinding>(),
    SliceOnboardingView, BackPressHandler {

    private val viewModelClass: Class<SliceOnboardingPresenter>
        get() = SliceOnboardingPresenter::class.java

    override fun onBackPressed(): Boolean {
        // The presenter decides how to leave the screen; returning true consumes the press so the
        // host does not also pop it.
        presenter.finishOnboarding(dismissOnly = false)
        return true
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSlicePlanOnboardingBinding =
        FragmentSlicePlanOnboardingBinding::inflate

    override val presenterClass: Class<SliceOnboardingPresenter> get() = viewModelClass

    override fun dismiss() {
        // Pops one destination without posting the snackbar that closeView sends.
        navController.navigateUp()
    }

    override fun closeView() {
        val builder = SpannableBuilder(context)
        builder.appendText(getString(R.string.feature_on_boarding_toast_on_finish_1))
        builder.appendTextWithSpan(
            getString(R.string.feature_on_boarding_toast_on_finish_2),
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        builder.appendText(getString(R.string.feature_on_boarding_toast_on_finish_3))
        // The message is left to whichever subscriber handles DISPLAY_SNACKBAR; nothing here
        // navigates away.
        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(SnackBarType.TYPE_INFO, builder)
            )
        )
    }

    override fun setButtonText(text: String) {
        binding.onBoardingComponent.setNextButtonText(text)
    }

    override fun renderModel(uiModel: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel) {
        binding.onBoardingComponent.setUiModel(uiModel)
    }

    override fun openUrl(url: String) {
        // Returns without starting anything once the fragment is detached.
        val context = context ?: return
        with(IntentFactory.getLinkActionIntent(url)) {
            startActivity(DeepLinkRouter.resolveIntent(context, this, false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the base setup completes before presenter callbacks
        // arrive.
        presenter.loadFeatures()
    }
}
