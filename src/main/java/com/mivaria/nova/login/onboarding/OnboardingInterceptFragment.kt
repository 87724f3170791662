/*
 * Shows an animated welcome screen with a get-started button and a sign-in button, and records in
 * default shared preferences that the screen was shown. onViewCreated starts one fade-in animation
 * on every element after a one-second delay. The animation's end listener sends a focus event to
 * the title. The sign-in path also marks onboarding as seen, using the same key as the carousel
 * fragment, while get-started leaves that flag untouched.
 */
package com.mivaria.nova.login.onboarding

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.PreferenceManager
import app.auth4.BaseAuthenticatorFragment
import app.factory.limits.OnboardingPresenter
import app.ui.binding.OnboardingInterceptBinding
import com.mivaria.banking.R

@StabilityInferred(parameters = 0)
class OnboardingInterceptFragment : BaseAuthenticatorFragment<OnboardingPresenter, OnboardingInterceptBinding>() {

    private val screenName = "signup-welcome to nova"

    override val presenterClass: Class<OnboardingPresenter> = OnboardingPresenter::class.java
    override val screenTitle get() = screenName
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> OnboardingInterceptBinding = OnboardingInterceptBinding::inflate

    /**
     * Sends a focus event to the title when the fade-in ends, so accessibility services reach the
     * title only after it has become visible.
     */
    private fun createAnimationListener() =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        }

    /**
     * Opens the get-started route without writing the onboarding-seen flag.
     */
    private fun onPrimaryButtonClicked(view: View) {
        authenticator.openGetStarted()
        presenter.onWhatsNewClicked()
    }

    /**
     * Writes the seen flag before opening sign-in, matching the skip and finish paths of the
     * onboarding carousel.
     */
    private fun onSecondaryButtonClicked(sharedPreferences: SharedPreferences, view: View) {
        sharedPreferences.edit().putBoolean("HAS_SEEN_ONBOARDING_KEY", true).apply()
        authenticator.openSignIn()
        presenter.onMainSignInClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Reported on each view creation, not on a click, so recreating the view reports it again.
        presenter.onSignUpClicked()
        // The same Animation instance is started on all nine views below, so they fade in together
        // and share one listener.
        val animation = AnimationUtils.loadAnimation(context, R.anim.activity_fade_in)
        animation.setAnimationListener(createAnimationListener())
        // Each start waits 1000 ms before the fade-in begins.
        animation.startOffset = 1000L
        binding.fullLogo.startAnimation(animation)
        binding.purpleSquare.startAnimation(animation)
        binding.logoIcon.startAnimation(animation)
        binding.tealSquare.startAnimation(animation)
        binding.title.startAnimation(animation)
        binding.subtitle.startAnimation(animation)
        binding.yellowSquare.startAnimation(animation)
        binding.getStartedCta.apply {
            startAnimation(animation)
            setOnClickListener { onPrimaryButtonClicked(it) }
        }
        binding.signInCta.apply {
            startAnimation(animation)
            setOnClickListener { onSecondaryButtonClicked(sp, it) }
        }
        // Set on every view creation, whichever button is tapped later.
        sp.edit().putBoolean("SHOWN_APP_ON_BOARDING_KEY", true).apply()

        presenter.onGetStarted()
    }
}
