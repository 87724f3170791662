/*
 * Shows a card with a message and an end icon that slides up into place, holds, and slides back
 * down, with optional sound and vibration. A layout listener measures the card and builds the
 * three translation animators, and show() plays them in sequence. If show() runs before the
 * animators exist, it sets showPending, and the next layout pass replays it. hide() plays the
 * slide-down animator on its own set, and every tap handler calls hide() before the caller's
 * listener. After construction, the start icon's touch area is widened to the touch-target
 * dimension.
 */
package com.mivaria.nova.ui.components.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mivaria.canvascore.cards.CanvasCardView
import app.bindings.IconRowBinding
import app.ui3.HapticFeedback
import app.ui3.SoundPlayer
import app.log.Logger2
import app.di.resources.Dimens

class BottomInformationComponent(context: Context, attrs: AttributeSet?) :
    CanvasCardView(context, attrs) {
    private val binding = IconRowBinding.inflate(LayoutInflater.from(context), this)

    private val showAnimatorSet = AnimatorSet()
    private val hideAnimatorSet = AnimatorSet()
    /**
     * Null until the first layout pass; show() treats any null animator as not ready yet and
     * defers itself.
     */
    private var standStillAnimator: ObjectAnimator? = null
    private var slideUpAnimator: ObjectAnimator? = null
    private var slideDownAnimator: ObjectAnimator? = null
    private var hideTask: Runnable? = null
    private var onTapListener: ((Int) -> Unit)? = null
    /**
     * Set when show() runs before the animators exist; the layout listener replays show() and then
     * clears it.
     */
    private var showPending = false
    /**
     * Both effects are off by default and only gate the two calls at the end of show().
     */
    private var soundEffectEnabled = false
    private var vibrationEffectEnabled = false

    private val vibrator = HapticFeedback(context)

    private val soundPlayer = SoundPlayer(context)

    init {
        observeLayout()
        expandTouchArea()
    }

    /**
     * Fallback for when starting the animator set throws: the card is made visible without any
     * animation, and any hide delay is tied to the text view's message queue.
     */
    private fun showAndScheduleHide() {
        visibility = VISIBLE
        hideTask?.let {
            binding.text.removeCallbacks(it)
        } ?: {
            hideTask = Runnable { hideView() }
            binding.text.postDelayed(hideTask, 8000)
        }()
    }

    private fun hideView() {
        visibility = INVISIBLE
    }

    var message: CharSequence = ""
        set(value) {
            field = value
            binding.text.text = value
        }

    @DrawableRes
    var icon: Int = 0
        set(value) {
            field = value
            // A zero id leaves the current end icon as it is instead of clearing it.
            value.takeIf { it != 0 }?.run {
                binding.endIcon.setImageDrawable(ContextCompat.getDrawable(context, this))
            }
        }

    private fun vibrate() {
        vibrator.vibrate()
    }

    private fun playSoundEffect() {
        soundPlayer.play()
    }

    /*
     * Builds the slide animators from the measured height plus margins. The listener passed to
     * removeOnGlobalLayoutListener is a new one, so this listener stays registered and the
     * animators are rebuilt on every layout pass.
     */
    private fun observeLayout() = viewTreeObserver.addOnGlobalLayoutListener {
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            this@BottomInformationComponent.apply {
                // The distance covers the height plus both vertical margins. For example, a height
                // of 120 with margins of 16 and 8 gives 144, so slide-up runs from 144 to 0 and
                // slide-down from 0 to 144.
                val slideDistance = (height + bottomMargin + topMargin).toFloat()
                slideUpAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_STRING_PROPERTY, slideDistance, 0f)
                slideDownAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_STRING_PROPERTY, 0f, slideDistance)

                // Holds the translation at 0 for 4500 ms between the two 500 ms slides, 5500 ms in
                // all.
                standStillAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_STRING_PROPERTY, 0f, 0f)

                slideUpAnimator?.duration = 500
                slideDownAnimator?.duration = 500
                standStillAnimator?.duration = 4500

                viewTreeObserver.removeOnGlobalLayoutListener { viewTreeObserver }
                // show() runs before the flag is cleared; by now all three animators exist, so it
                // does not set the flag again.
                if (showPending) {
                    show()
                    showPending = false
                }
            }
        }
    }

    private fun expandTouchArea() {
        val closeButtonParent: View = binding.startIcon.parent as View
        val closeButtonParentParent: View = closeButtonParent.parent as View
        // Deferred with post because hit rects and measured sizes are still zero while init runs.
        closeButtonParent.post { applyTouchDelegate(closeButtonParent, closeButtonParentParent) }
    }

    private fun applyTouchDelegate(closeButtonParent: View, closeButtonParentParent: View) {
        val delegateArea = Rect()
        binding.startIcon.getHitRect(delegateArea)
        val dp24 = resources.getDimensionPixelSize(Dimens.touchTargetSize)
        // Half the shortfall is added to each side, so the rect grows to the touch-target size; a
        // 96 px target and a 60 px icon give 18 px per side. If the icon is already larger, extra
        // is negative and the rect shrinks.
        val extra = (dp24 - binding.startIcon.measuredWidth) / 2
        delegateArea.left -= extra
        delegateArea.right += extra
        val extraHeight = (resources.getDimensionPixelSize(Dimens.touchTargetSize) - binding.startIcon.measuredHeight) / 2
        delegateArea.top -= extraHeight
        delegateArea.bottom += extraHeight
        // The parent forwards touches inside this rect to the start icon; a view holds a single
        // touch delegate, so this replaces any earlier one.
        closeButtonParent.touchDelegate = TouchDelegate(delegateArea, binding.startIcon)
        Rect().let { delegateAreaModified ->
            // Offset the area into the coordinates of the close button's grandparent.
            closeButtonParent.getHitRect(delegateAreaModified)
            delegateArea.left += delegateAreaModified.left
            delegateArea.right += delegateAreaModified.left
            delegateArea.top += delegateAreaModified.top
            delegateArea.bottom += delegateAreaModified.top

            // The grandparent gets its own delegate, so touches in the widened rect that fall
            // outside the parent's bounds still reach the icon.
            closeButtonParentParent.touchDelegate = TouchDelegate(delegateArea, binding.startIcon)
        }
    }

    fun show() {
        val slideUp = slideUpAnimator ?: run {
            showPending = true
            return
        }
        val standStill = standStillAnimator ?: run {
            showPending = true
            return
        }
        val slideDown = slideDownAnimator ?: run {
            showPending = true
            return
        }

        // A running sequence is stopped first so the listener reset and restart below act on an
        // idle set.
        if (showAnimatorSet.isRunning) {
            showAnimatorSet.cancel()
        }

        try {
            showAnimatorSet.run {
                // Clearing listeners keeps repeated show() calls from stacking end handlers.
                removeAllListeners()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        // After slide-down the card is GONE, whereas hide() leaves it INVISIBLE;
                        // 500 ms later the card sends a focus accessibility event.
                        visibility = GONE_VISIBILITY
                        binding.text.postDelayed({
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }, 500)
                    }
                })

                playSequentially(
                    slideUp,
                    standStill,
                    slideDown
                )
                start()
            }
        } catch (e: IllegalStateException) {
            Logger2.e(e)
            showAnimatorSet.cancel()
            showAndScheduleHide()
        }

        if (soundEffectEnabled) {
            playSoundEffect()
        }
        if (vibrationEffectEnabled) {
            vibrate()
        }
    }

    fun hide() {
        if (hideAnimatorSet.isRunning) {
            hideAnimatorSet.cancel()
        }
        hideAnimatorSet.run {
            // The listener is replaced on each call, so only one end handler sets INVISIBLE.
            removeAllListeners()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = INVISIBLE
                }
            })

            playSequentially(slideDownAnimator)
            start()
        }
    }

    /**
     * Sets the tap listener for the entire layout and the close icon. The listener receives
     * 0 when the close icon is tapped and 1 when the message or layout is tapped.
     */
    fun setOnTapListener(onTapListener: (Int) -> Unit) {
        // Every handler hides the card before invoking the callback, so the callback runs as the
        // slide-down starts.
        binding.startIcon.setOnClickListener {
            this@BottomInformationComponent.hide()
            onTapListener(0)
        }

        binding.root.setOnClickListener {
            this@BottomInformationComponent.hide()
            onTapListener(1)
        }

        binding.text.setOnClickListener {
            this@BottomInformationComponent.hide()
            onTapListener(1)
        }

        this.onTapListener = onTapListener
    }

    fun setSoundEffectEnabled(enabled: Boolean) {
        soundEffectEnabled = enabled
    }

    fun setVibrationEffectEnabled(enabled: Boolean) {
        vibrationEffectEnabled = enabled
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
        private const val TRANSLATION_STRING_PROPERTY = "translationY"
    }
}
