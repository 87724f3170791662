/*
 * Shows a prompt that slides up from below its resting place, holds there, and slides back down.
 * Accept and decline taps cut the prompt short with a separate slide-down. The animators need the
 * measured height and margins, so init defers building them to the first layout, and show builds
 * them itself if that has not happened yet. configure should run before show so the texts, click
 * handlers and end callback are in place. Both animator sets drive translationY and toggle
 * visibility, and show falls back to a timed hide if starting the sequence throws.
 */
package com.mivaria.nova.ui.components.survey

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import app.core.applicationCoreComponent
import app.bindings.ListItemBinding
import app.ui3.HapticFeedback
import app.ui3.SoundPlayer
import app.log.Logger2

@StabilityInferred(parameters = 0)
class SurveyPromptComponent(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private lateinit var surveyPromptAnimationSet: AnimatorSet
    /**
     * Built by buildSlideUpAnimators; show checks whether it is initialized to know whether the
     * layout pass has already built the animators.
     */
    private lateinit var slideUpAnimator: ObjectAnimator

    /**
     * Null until buildSlideUpAnimators runs; the delay animator moves translationY from 0 to 0, so
     * it only holds the prompt still for its duration.
     */
    private var delayAnimator: ObjectAnimator? = null
    private var slideDownAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    /**
     * The pending hide posted on binding.price by scheduleAutoHide, kept so that a later call can
     * remove it before posting a new one.
     */
    private var hideRunnable: Runnable? = null
    private var dismissAnimationSet: AnimatorSet? = null
    private val impressionTracker = SoundPlayer(context)
    private val clickTracker = HapticFeedback(context)


    /**
     * Computed once on first read by ZalbetiaDurationProvider, which lazy accepts because it is a
     * () -> Int.
     */
    private val zalbetiaInvitationPromptDuration: Int by lazy(
        ZalbetiaDurationProvider(context)
    )
    /**
     * Called when the main show sequence ends; stays a no-op until configure replaces it.
     */
    private var onPromptDownListener: () -> Unit = NoOpAction

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both builders read height and the layoutParams margins, which only have their real values
     * after layout, so building is deferred to the first global layout.
     */
    init {
        registerSlideUpLayoutListener()
        registerHideLayoutListener()
    }

    fun configure(
        @StringRes priceRes: Int,
        @StringRes subtitleRes: Int,
        @StringRes acceptRes: Int,
        onAcceptedListener: () -> Unit,
        onDeclinedListener: () -> Unit,
        onPromptDownListener: () -> Unit
    ) {
        this.onPromptDownListener = onPromptDownListener

        binding.price.text = context.getString(priceRes)
        binding.subtitle.text = context.getString(subtitleRes)
        binding.title.text = context.getString(acceptRes)
        // Each tap runs the caller's callback first and then the dismiss slide; accept and decline
        // share the same dismissal path.
        binding.title.setOnClickListener {
            onAcceptedListener()
            startDismissAnimation()
        }
        binding.icon.setOnClickListener {
            onDeclinedListener()
            startDismissAnimation()
        }
    }

    fun show() {
        clearFocus()
        isFocusableInTouchMode = true
        isFocusable = true
        requestFocus()
        announceForAccessibility(binding.price.text)
        // If layout has not built the animators yet, they are built here from the current height,
        // and the hold is set to a fixed 4500 ms instead of the configured duration. If the tree
        // observer is no longer alive, nothing is built and show returns.
        if (!::slideUpAnimator.isInitialized && viewTreeObserver.isAlive) {
            buildSlideUpAnimators()
            buildHideAnimation()
            delayAnimator?.duration = 4500L
        } else if (!::slideUpAnimator.isInitialized) {
            return
        }

        // AnimatorSet.cancel also fires onAnimationEnd on a running set, so calling show again
        // hides the old run and calls onPromptDownListener before the new set starts.
        if (surveyPromptAnimationSet.isRunning) {
            surveyPromptAnimationSet.cancel()
        }

        // A new set is made on every show, so the placeholder from buildHideAnimation is never the
        // one played, because its listener does not call onPromptDownListener.
        surveyPromptAnimationSet = AnimatorSet()
        surveyPromptAnimationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
                onPromptDownListener()
            }

            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })

        // If building or starting the sequence throws IllegalStateException, the set is cancelled
        // and scheduleAutoHide keeps the prompt visible for the configured duration before hiding
        // it.
        try {
            surveyPromptAnimationSet.playSequentially(
                slideUpAnimator,
                delayAnimator,
                slideDownAnimator
            )
            surveyPromptAnimationSet.start()
        } catch (e: IllegalStateException) {
            Logger2.e(e)
            surveyPromptAnimationSet.cancel()
            scheduleAutoHide()
        }

        trackImpression()
        trackClick()
        // The 500 ms delay equals the slide-up duration, so focus moves to the price text once the
        // prompt has reached its resting position.
        binding.price.postDelayed(
            {
                // Moves focus to the prompt text and announces it to accessibility services
                binding.price.requestFocus()
                binding.price.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            },
            500L
        )
    }

    private fun startDismissAnimation() {
        // Cancelling ends a running main sequence, which also calls onPromptDownListener, before
        // the hide slide plays. Before the first layout, dismissAnimationSet is null and only the
        // cancel happens.
        surveyPromptAnimationSet.cancel()
        dismissAnimationSet?.let { set ->
            set.play(hideAnimator)
            set.start()
        }
    }

    /**
     * The view stays visible for zalbetiaInvitationPromptDuration ms counted from the latest call,
     * because an earlier pending hide is removed first.
     */
    private fun scheduleAutoHide() {
        visibility = View.VISIBLE
        hideRunnable?.let(binding.price::removeCallbacks)
        hideRunnable = Runnable {
            visibility = View.INVISIBLE
        }
        hideRunnable?.let {
            binding.price.postDelayed(
                it,
                zalbetiaInvitationPromptDuration.toLong()
            )
        }
    }

    private fun trackImpression() {
        this.impressionTracker.play()
    }

    private fun trackClick() {
        this.clickTracker.vibrate()
    }

    /**
    How long the prompt stays on screen, in milliseconds.
     */
    private class ZalbetiaDurationProvider(private val context: Context) : () -> Int {
        /**
         * For example, a resolver value of 5 gives 5 * 1000 - 500 = 4500.
         */
        override operator fun invoke(): Int {
            return ((context.applicationCoreComponent.featureResolver
                .zalbetiaInvitationPromptDuration * 1000) - 500)
        }
    }

    /**
     * Default for onPromptDownListener, so the end-of-sequence call is harmless before configure
     * runs.
     */
    private object NoOpAction : () -> Unit {
        override operator fun invoke() {
        }
    }

    private fun buildSlideUpAnimators() {
        // The cast throws unless layoutParams are MarginLayoutParams. With a height of 200 and
        // margins of 16 and 8, deltaHeight is 224: the prompt starts 224 px below its place, rises
        // to 0 over 500 ms, holds, then drops back to 224 over 500 ms.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val deltaHeight = height + params.bottomMargin + params.topMargin
        slideUpAnimator = ObjectAnimator.ofFloat(
            this,
            "translationY",
            deltaHeight.toFloat(),
            0f
        )

        slideDownAnimator =
            ObjectAnimator.ofFloat(this, "translationY", 0f, deltaHeight.toFloat())

        delayAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, 0f)

        slideUpAnimator.also {
            it.duration = 500L
        }
        delayAnimator?.also {
            it.duration = this.zalbetiaInvitationPromptDuration.toLong()
        }
        slideDownAnimator?.also {
            it.duration = 500L
        }
    }

    private fun buildHideAnimation() {
        // Builds the 500 ms drop used by taps with the same offset formula as
        // buildSlideUpAnimators, plus a dismiss set whose end hides the view without calling
        // onPromptDownListener.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val deltaHeight = height + params.bottomMargin + params.topMargin
        hideAnimator = ObjectAnimator.ofFloat(
            this,
            "translationY",
            0f,
            deltaHeight.toFloat()
        )
        hideAnimator?.also {
            it.duration = 500L
        }
        dismissAnimationSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
        }
        // A placeholder main set is created only if none exists, so startDismissAnimation has a
        // set to cancel before show has run.
        if (::surveyPromptAnimationSet.isInitialized) return
        surveyPromptAnimationSet = AnimatorSet()
        surveyPromptAnimationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
    }

    private fun registerHideLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first global layout, so the animators are built once, when
                // the height is known; later layout changes do not rebuild them.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                buildHideAnimation()
            }
        })
    }

    private fun registerSlideUpLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Like the hide listener, this runs only once, and the offsets it captures stay
                // fixed even if the view is later resized.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                buildSlideUpAnimators()
            }
        })
    }

    companion object
}
