/*
 * Runs a sign-in option screen on which the user picks the password button or the biometric
 * button, and the presenter drives the screen through the view callbacks below. onViewCreated
 * wires the two clicks, calls the presenter and plays a staggered entrance animation. The
 * presenter is attached only between onResume and onPause. After a choice, a chain of animations
 * runs on the chosen container: it slides toward the middle and gets a red rounded border
 * (slideUp, navigateToCompletion), shrinks to a square (shrinkLayout), centres and resizes its
 * image (centerImage), then swaps that image to a check (showCheckmark), and 1500 ms later the
 * authenticator is told. The binding and a main-looper handler are shared by every step.
 */
package com.mivaria.nova.login.preference

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import animation.ResizeAnimation
import app.auth4.BaseAuthenticatorFragment
import biometric.BiometricPresenter
import biometric.BiometricSetupView
import com.mivaria.banking.R
import app.ui.binding.SignInPreferenceBinding as FragmentSignInPreferenceBinding
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import modalerror.ErrorEntry
import app.text.SpannableBuilder

class SignInPreferenceFragment :
    BaseAuthenticatorFragment<BiometricPresenter, FragmentSignInPreferenceBinding>(),
    BiometricSetupView {

    companion object

    /**
     * Created on first use. It posts the delayed 1500 ms callbacks on the main thread, where views
     * and the presenter may be touched.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override val screenTitle: String = "signup-step-signin-options"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignInPreferenceBinding = FragmentSignInPreferenceBinding::inflate

    override val presenterClass: Class<BiometricPresenter>
        get() = BiometricPresenter::class.java

    /**
     * Switches the image, button icon, tip and label to the face variants. showSetupFailed sets
     * the same four views to the fingerprint variants.
     */
    override fun showSetupSuccess() {
        with(binding) {
            signInPreferenceBiometricsImage.setImageDrawable(context?.getDrawable(R.drawable.icon_face))
            signInPreferenceBiometrics.setImageDrawable(context?.getDrawable(R.drawable.button_icon_face_red))
            setTipText(R.string.sign_in_preference_face_tip)
            signInPreferenceBiometricsText.setText(R.string.sign_in_preference_face)
        }
    }

    override fun showSetupFailed() {
        with(binding) {
            signInPreferenceBiometricsImage.setImageDrawable(context?.getDrawable(R.drawable.icon_fingerprint))
            signInPreferenceBiometrics.setImageDrawable(context?.getDrawable(R.drawable.button_icon_fingerprint_red))
            setTipText(R.string.sign_in_preference_fingerprint_tip)
            signInPreferenceBiometricsText?.setText(R.string.sign_in_preference_fingerprint)
        }
    }

    /**
     * Moves the fingerprint option down 25 px while fading it out over 250 ms. Only when that ends
     * does slideUp move the password option, so the two animations never overlap.
     */
    override fun showSignupComplete() {
        binding.signInPreferenceFingerprintContainer?.apply {
            animate()
                .translationYBy(25f)
                .alpha(0f)
                .setDuration(250)
                .setListener(object : BaseAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        slideUp()
                    }
                })
        }
    }

    /**
     * Lifts and fades out the password option first. The presenter's retry is called only from the
     * end callback, after that option is gone.
     */
    override fun navigateToBiometricSetup() {
        with(binding) {
            signInPreferencePasswordContainer.animate()
                .translationY(-25f)
                .alpha(0f)
                .setDuration(250)
                .setListener(object : BaseAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        presenter.onRetryClicked()
                    }
                })
        }
    }

    /**
     * Sends a focus event to the description text so accessibility services move focus there.
     * Nothing here changes screens.
     */
    override fun navigateHome() {
        binding.signInPreferenceDescriptionText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun navigateToCompletion() {
        with(binding) {
            // Half the spacer plus half the container. For example, a 40 px spacer and a 120 px
            // container give 20 + 60 = 80 px down. If the views have not been measured yet, both
            // heights are 0 and the container does not move.
            val topTo = signInPreferenceSelectionSpacer.measuredHeight / 2 + signInPreferenceFingerprintContainer.measuredHeight / 2
            signInPreferenceFingerprintContainer.animate()
                .translationYBy(topTo.toFloat())
                .setDuration(250)
                .setListener(object : BaseAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The red border is applied only after the slide ends, and then the square
                        // shrink starts.
                        signInPreferenceFingerprintContainer.background = ContextCompat.getDrawable(signInPreferenceFingerprintContainer.context, R.drawable.button_border_red_rounded)
                        shrinkLayout(
                            signInPreferenceFingerprintContainer,
                            signInPreferenceBiometrics,
                            signInPreferenceBiometricsText
                        )
                    }
                })

            // The tip is hidden at once, while the slide is still running.
            signInPreferenceTip.visibility = View.INVISIBLE
        }
    }

    /**
     * Any info dialog of type 1 that passes through here gets registration completion as its
     * positive action. showBiometricState builds with display type 1 and calls this before
     * showing.
     */
    override fun handleDialogFragment(fragment: DialogFragment) {
        super.handleDialogFragment(fragment)

        if (fragment is InfoDialogFragment && fragment.type == 1) {
            fragment.setPositiveAction { presenter.onRegistrationComplete() }
        }
    }

    /**
     * Builds an enrolment error dialog: isFace picks the face texts, otherwise the fingerprint
     * texts. The errorEntry, which may be null, is passed to the builder unchanged.
     */
    override fun showBiometricState(isFace: Boolean, errorEntry: ErrorEntry?) {
        val builder = InfoDialogFragment.Builder()
            .setDisplayType(1)
            .setButtonText(getString(R.string.ok_all_uppercase))

        if (isFace) {
            builder.setTitle(getString(R.string.biometrics_face_unable_to_enroll_error_title))
                .setMessage(getString(R.string.biometrics_face_unable_to_enroll_error_primary_message))
                .setSecondaryMessage(getString(R.string.biometrics_face_unable_to_enroll_error_secondary_message))
        } else {
            builder.setTitle(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_title))
                .setMessage(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_primary_message))
                .setSecondaryMessage(getString(R.string.biometrics_fingerprint_unable_to_enroll_error_secondary_message))
        }

        builder.setErrorEntry(errorEntry)

        val fragment = builder.build()
        // Must come before show so the positive action is already attached when the dialog
        // appears.
        handleDialogFragment(fragment)
        fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
    }

    override fun hideProgress() {
        authenticator.hideProgress()
    }

    override fun showRetry() {
        authenticator.showRetry()
    }

    /**
     * Gives no-op bodies for the three unused callbacks, so each listener above overrides only
     * onAnimationEnd.
     */
    abstract inner class BaseAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and attaching on resume means the presenter holds this view only
        // while the fragment is resumed.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        presenter.attachView(this)
        // resume() runs after attachView so the presenter already has its view.
        presenter.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // On tablets the content is centred instead of bottom-aligned, and gets horizontal
            // padding.
            if (resources.getBoolean(R.bool.isTablet)) {
                with(signInPreferenceContentContainer.layoutParams as RelativeLayout.LayoutParams) {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    // Reassigning the params is what makes the changed rules apply.
                    signInPreferenceContentContainer.layoutParams = this
                }

                val padding = resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_48)
                signInPreferenceContentContainer.setPadding(padding, 0, padding, 0)
            }

            signInPreferencePasswordContainer.setOnClickListener {
                // Both options are disabled at once so a second tap cannot start the other flow.
                // Registration completes 1500 ms later through the handler.
                disableButtons()
                handler.postDelayed({ presenter.onRegistrationComplete() }, 1500)
            }

            signInPreferenceFingerprintContainer.setOnClickListener {
                disableButtons()
                presenter.startRegistration()
            }
            presenter.onLoginClicked()
            // Each description is built from the label text as it is at this moment, followed by
            // the button word. Later label changes do not update it.
            signInPreferenceBiometricsText.contentDescription = "${signInPreferenceBiometricsText.text} ${getString(R.string.button_string)}"
            signInPreferencePassword.contentDescription = "${singInPreferencePasswordText?.text} ${getString(R.string.button_string)}"
            animateEntrance()
        }
    }

    /**
     * The tip, selection area and both options start fully transparent. The selection area slides
     * 75 px back from the right over 500 ms, and its fade-in ends by calling onFadeInEnd. Then the
     * fingerprint option, the password option and the tip fade in over 200 ms each, with delays of
     * 500, 700 and 900 ms, so they appear one after another.
     */
    private fun animateEntrance() {
        with(binding) {
            signInPreferenceTip.alpha = 0f
            signInPreferenceSelectionContainer.alpha = 0f
            signInPreferenceFingerprintContainer.alpha = 0f
            signInPreferencePasswordContainer.alpha = 0f
            signInPreferenceSelectionContainer.apply {
                translationX = 75f
                animate()
                    .translationX(0f)
                    .setDuration(500)
                    .start()
                animate()
                    .alpha(1f)
                    .withEndAction {
                        onFadeInEnd()
                    }
                    .setDuration(250)
                    .setStartDelay(250)
                    .start()
            }

            signInPreferenceFingerprintContainer.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(500)
                .start()

            signInPreferencePasswordContainer.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(700)
                .start()

            signInPreferenceTip.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(900)
                .start()
        }
    }

    /**
     * Resizes the container to a square of the collapse size over 300 ms. fillAfter keeps it at
     * that size after the animation. The label is cleared when the shrink starts, and the image is
     * centred when it ends. layout may be null, in which case nothing is animated.
     */
    private fun shrinkLayout(layout: RelativeLayout?, imageView: ImageView, textView: TextView?) {
        val defaultSize = resources.getDimensionPixelSize(R.dimen.sign_in_preference_collapse_size)
        val anim = ResizeAnimation(layout, defaultSize, defaultSize)
        anim.duration = 300
        anim.isFillEnabled = true
        anim.fillAfter = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                centerImage(layout, imageView)
            }

            override fun onAnimationStart(animation: Animation) {
                textView?.text = ""
            }
        })

        layout?.startAnimation(anim)
    }

    private fun centerImage(layout: RelativeLayout?, imageView: ImageView) {
        // Changes the rules from end-aligned to horizontally centred, then reassigns the params so
        // the change takes effect.
        with(imageView.layoutParams as RelativeLayout.LayoutParams) {
            removeRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.CENTER_HORIZONTAL)

            imageView.layoutParams = this
        }

        val padPixels = resources.getDimensionPixelSize(R.dimen.margin_6)
        layout?.setPadding(padPixels, padPixels, padPixels, padPixels)

        // Resizes the image to a square of the image size over 200 ms. When that ends,
        // showCheckmark runs with the same container and image.
        val imageAnim = ResizeAnimation(
            imageView,
            resources.getDimensionPixelSize(R.dimen.sign_in_preference_image_size),
            resources.getDimensionPixelSize(R.dimen.sign_in_preference_image_size)
        )
        imageAnim.duration = 200
        imageAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                showCheckmark(layout, imageView)
            }

            override fun onAnimationStart(animation: Animation) = Unit
        })
        imageView.startAnimation(imageAnim)
    }

    /**
     * Fades the current image out, then swaps in the red check with its own padding and fades it
     * back in. When the fade-out starts, a success message is announced that depends on the
     * container's id: the fingerprint container gets the fingerprint text, the password container
     * gets the password text, and a null or other container gets no announcement.
     */
    private fun showCheckmark(layout: RelativeLayout?, imageView: ImageView?) {
        val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        val fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) {
                val padding = resources.getDimensionPixelSize(R.dimen.sign_in_preference_check_image_padding)
                layout?.setPadding(padding, padding, padding, padding)
                imageView?.setImageResource(R.drawable.icon_check_red)

                imageView?.startAnimation(fadeIn)
                // Called as soon as the fade-in starts, so the 1500 ms wait in onCheckShown
                // overlaps with the fade-in.
                onCheckShown()
            }

            override fun onAnimationStart(animation: Animation) {
                val view = binding.signInPreferenceSelectionContainer
                when {
                    layout != null && layout.id == R.id.sign_in_preference_fingerprint_container ->
                        view.announceForAccessibility(getString(R.string.sign_in_preference_success_fingerprint))
                    layout != null && layout.id == R.id.sign_in_preference_password_container ->
                        view.announceForAccessibility(getString(R.string.sign_in_preference_success_password))
                    else -> return
                }
            }
        })

        imageView?.startAnimation(fadeOut)
    }

    private fun onFadeInEnd() {
        presenter.onHomeClicked()
    }

    private fun onCheckShown() {
        // Gives the user 1500 ms to see the check before the authenticator is told that the choice
        // is complete.
        handler.postDelayed({ authenticator.onSignInPreferenceComplete() }, 1500)
    }

    /**
     * Mirrors navigateToCompletion for the password option, moving it up by half the spacer plus
     * half its own height. For example, 40 px and 100 px give 70 px up.
     */
    private fun slideUp() {
        with(binding) {
            val topTo = signInPreferenceSelectionSpacer.measuredHeight / 2 + signInPreferencePasswordContainer.measuredHeight / 2
            signInPreferencePasswordContainer.animate()
                .translationYBy(-topTo.toFloat())
                .setDuration(250)
                .setListener(object : BaseAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The border and the shrink run only while the container still has a
                        // context.
                        signInPreferencePasswordContainer.context?.let {
                            signInPreferencePasswordContainer.background = ContextCompat.getDrawable(signInPreferencePasswordContainer.context, R.drawable.button_border_red_rounded)
                            shrinkLayout(signInPreferencePasswordContainer, signInPreferencePassword, singInPreferencePasswordText)
                        }
                    }
                })
            signInPreferenceTip.visibility = View.INVISIBLE
        }
    }

    /**
     * The tip is a prefix in the app typeface followed by the given tip text. If the context is
     * null, the span gets a null typeface.
     */
    private fun setTipText(@StringRes tipTextRes: Int) {
        val spannable = SpannableBuilder(context)
        val context = context
        spannable.appendResourceWithSpan(
            R.string.sign_in_preference_tip_prefix,
            spannable.createTypefaceSpan(context?.let { AppFonts.getTypeface(it) })
        )
            .appendString(tipTextRes)

        binding.signInPreferenceTip.text = spannable
    }

    /**
     * Makes both options non-clickable. Nothing in this class enables them again.
     */
    private fun disableButtons() {
        with(binding) {
            signInPreferencePasswordContainer.apply {
                isEnabled = false
                isClickable = false
            }
            signInPreferenceFingerprintContainer.apply {
                isEnabled = false
                isClickable = false
            }
        }
    }
}
