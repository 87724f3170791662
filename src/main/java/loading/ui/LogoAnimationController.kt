/*
 * Plays a Lottie logo in three marker-bounded ranges (intro, loop and success) and moves between
 * them from a single animator listener that switches on the LoadingState field. playIntro() starts
 * the chain. The listener moves LOGO to the infinite loop and LOOPING to the success range, and
 * the end of success invokes the caller's callback. showSuccess() only changes the state and the
 * repeat count, and relies on the listener to act on the next end event. resetToLogo() returns the
 * state and scale to their starting values for a fresh intro.
 */
package loading.ui

import android.animation.Animator
import app.log.Logger2.logDebug
import app.log.Logger2.logError
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Controls the marker-based transitions on a [LottieAnimationView].
 */
class LogoAnimationController(
    private val lottieAnimationView: LottieAnimationView
) {
    enum class LoadingState {
        LOGO, LOOPING, SUCCESS
    }

    companion object {
        private const val MARKER_INTRO_START = "intro_start"
        private const val MARKER_INTRO_END = "intro_end"
        private const val MARKER_LOOP_START = "loop_start"
        private const val MARKER_LOOP_END = "loop_end"
        private const val MARKER_SUCCESS_START = "success_start"
        private const val MARKER_SUCCESS_END = "success_end"
    }

    /**
     * Names the range that is playing or has just ended; onAnimationEnd reads it to choose the
     * next range.
     */
    private var state = LoadingState.LOGO

    fun addStateListener(onAnimationEndCallback: () -> Unit) {
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                logDebug("In listener.onAnimationStart() in state $state")
            }

            override fun onAnimationEnd(animation: Animator) {
                logDebug("In listener.onAnimationEnd() in state $state")
                // Advance stepwise through the marker ranges: logo intro, loop, success
                when (state) {
                    LoadingState.LOGO  -> {
                        playLoopAnimation()
                        state = LoadingState.LOOPING
                    }

                    // Reached only after showSuccess() has set repeatCount to 0, since the loop
                    // repeats indefinitely until then; if showSuccess() runs during the intro, the
                    // intro's end lands here too and skips the loop.
                    LoadingState.LOOPING -> {
                        playSuccessAnimation()
                        state = LoadingState.SUCCESS
                    }

                    LoadingState.SUCCESS -> {
                        onAnimationEndCallback()
                    }
                }
                logDebug("loadingState updated = $state")
            }

            override fun onAnimationCancel(animation: Animator) {
                logDebug("In listener.onAnimationCancel() in state $state")
            }

            override fun onAnimationRepeat(animation: Animator) {
                logDebug("In listener.onAnimationRepeat() in state $state")
            }
        })
    }

    fun playIntro() {
        // Grows the view from the zero scale set by resetToLogo().
        lottieAnimationView.animate()
            .setDuration(250)
            .scaleX(1f)
            .scaleY(1f)
        try {
            // Passing false leaves out the frame on which intro_end sits. A missing marker throws
            // IllegalArgumentException, which is logged, and the animation still plays over the
            // range already set.
            lottieAnimationView.setMinAndMaxFrame(
                MARKER_INTRO_START,
                MARKER_INTRO_END,
                false
            )
        } catch (e: IllegalArgumentException) {
            logError(e)
        }
        lottieAnimationView.playAnimation()
    }

    private fun playLoopAnimation() {
        lottieAnimationView.setMinAndMaxFrame(
            MARKER_LOOP_START,
            MARKER_LOOP_END,
            true
        )
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.playAnimation()
    }

    private fun playSuccessAnimation() {
        lottieAnimationView.setMinAndMaxFrame(
            MARKER_SUCCESS_START,
            MARKER_SUCCESS_END,
            true
        )
        lottieAnimationView.playAnimation()
    }

    fun resetToLogo() {
        state = LoadingState.LOGO
        lottieAnimationView.scaleX = 0f
        lottieAnimationView.scaleY = 0f
        lottieAnimationView.setMinProgress(0f)
    }

    fun showSuccess() {
        logDebug("showSuccessAnimation(), state = $state")
        state = LoadingState.LOOPING
        lottieAnimationView.repeatCount = 0
        // Will advance to SUCCESS on animation end via listener
    }

}
