/*
 * Drives a loading overlay. show() fades the host view in and, once it is visible, either starts
 * the Lottie intro or, when animations are off, swaps in a static image, while
 * LoadingMessageController posts the status text. startLoading() installs the text switcher
 * factory and the animation-end listener; that listener later fades the logo out and fires the
 * dismissal callback, so without it the success end never reaches fadeOutLogo. dismiss() lets the
 * animation play through to success, or waits two seconds when animations are off. reset()
 * restores alpha, position and animation state so the overlay can be shown again.
 */
package loading.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.bindings.AnimatedBannerBinding
import app.log.Logger2.logDebug
import app.ui.util.isAnimationsEnabled

/**
 * Controller for orchestrating the loading overlay.
 * Delegates to [LogoAnimationController] and [LoadingMessageController].
 */
class LoadingOverlay(
    private val context: Context,
    private val binding: AnimatedBannerBinding
) {

    companion object {
        // Animation delays
        private const val REVEAL_DELAY_MS = 550L
    }

    private val animationController by lazy { LogoAnimationController(binding.animationView) }
    private val messageController by lazy { LoadingMessageController(binding.textSwitcher) }

    /**
     * Set by dismiss() and invoked only at the end of fadeOutLogo, so the no-animation path in
     * dismiss() calls its own parameter directly instead of this field.
     */
    private var onEndCallback: () -> Unit = { }

    fun show(component: View, parameters: LoadingParameters) {
        fadeInView(component)
        messageController.showMessages(parameters)
    }

    private fun fadeInView(view: View) {

        // The duration is 550 + 700 = 1250 ms, and the logo only starts once the view is fully
        // opaque.
        view.animate()
            .setDuration(REVEAL_DELAY_MS + 700L)
            .alpha(1f)
            .withEndAction {
                if (context.isAnimationsEnabled) {
                    animationController.playIntro()
                } else {
                    logDebug("Animation is disabled via OS")
                    showStaticFallback()
                }
            }
    }

    private fun fadeOutLogo() {
        val centreLogoPosition =
            binding.startGuideline.y - binding.frame.y
        binding.frame.animate()
            .translationY(centreLogoPosition)
            .alpha(0f)
            .setDuration(REVEAL_DELAY_MS)
            .withEndAction {
                onEndCallback()
            }
    }

    private fun showStaticFallback() {
        // Hide the Lottie animation container
        binding.animationView.visibility = View.GONE

        // Show a static image instead
        binding.imageView.visibility = View.VISIBLE
    }

    fun startLoading() {

        // set end callback
        animationController.addStateListener {
            fadeOutLogo()
            messageController.clearMessage()
        }
        messageController.setupSwitcher()
    }

    fun reset(component: View) {
        // Zero alpha lets the next show() fade the view in from fully transparent, and the frame
        // animation undoes fadeOutLogo.
        component.alpha = 0f
        binding.frame
            .animate()
            .translationY(0f)
            .alpha(1f)

        animationController.resetToLogo()
        messageController.clearMessage()
    }

    fun dismiss(onEndCallback: () -> Unit) {

        // Show success animation based on OS animation setting
        if (context.isAnimationsEnabled) {
            animationController.showSuccess()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { onEndCallback() },
                2000L
            )
        }

        messageController.stopMessages()

        this.onEndCallback = onEndCallback
    }
}
