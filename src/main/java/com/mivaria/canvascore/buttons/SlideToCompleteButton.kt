/*
 * Implements a slide-to-confirm control: dragging the thumb icon to the right widens a foreground
 * bar behind it, and reaching the edge triggers completion. A small integer state machine guards
 * every path. Touch-down starts a swipe only from idle, and moves and releases act only while
 * swiping. completeSwipe enters the completing state; the host then reports the result through
 * showCompleteState or showErrorState and later calls resetState to allow another swipe. Callbacks
 * report start, cancel and success to the host. When touch exploration is on, tapping the hint
 * text replaces the drag and completes after a short delay.
 */
package com.mivaria.canvascore.buttons

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.resources.ids.R
import app.rounding.Rounding.roundFloatToInt
import app.ui.binding2.ProgressLoadingBinding
import app.ui3.HapticFeedback
import app.ui3.SoundPlayer
import app.ui3.WidthAnimation

open class SlideToCompleteButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr)
{

    private val binding: ProgressLoadingBinding = ProgressLoadingBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // Mirrors the enabled flag. It is read from XML first, kept in step by setEnabled, and
    // consulted by the hint click and the accessibility delegate.
    private var swipeEnabled = true
    private var callbacks: Callbacks? = null
    private var hintText: CharSequence = ""
    private var progressText: CharSequence = ""
    // Holds one of the STATE_ constants. Only touch-down, the reset paths, completeSwipe and the
    // show*State methods change it.
    private var state: Int = STATE_IDLE
    // Horizontal start of the current swipe in this view's coordinates. Offsets are measured from
    // this point, not from the left edge.
    private var touchStartX = 0f
    private var swipeTracker: HapticFeedback? = null
    private var feedback: SoundPlayer? = null
    private var accessibilityStateListener: AccessibilityManager.AccessibilityStateChangeListener? = null

    init {
        // Must come before init, which applies swipeEnabled through isEnabled.
        readAttributes(context, attrs)
        init(context)
    }

    private fun init(context: Context) {

        swipeTracker = HapticFeedback(context)
        feedback = SoundPlayer(context)

        binding.progress.visibility = View.GONE
        // SRC_IN tints the spinner with this colour while keeping its shape.
        binding.progress.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context, R.color.canvas_swipe_complete_progress_tint),
            PorterDuff.Mode.SRC_IN
        )

        // resetVisuals sets the enabled-look thumb. Setting isEnabled afterwards swaps in the
        // disabled drawables when swipeEnabled is false.
        resetVisuals()
        applyFonts()
        isEnabled = swipeEnabled
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SlideToCompleteButton)
        try
        {
            swipeEnabled = a.getBoolean(R.styleable.SlideToCompleteButton_swipeEnabled, true)
        }
        finally
        {
            a.recycle()
        }
    }

    private fun resetVisuals() {
        binding.viewForeground.setBackgroundResource(R.drawable.canvas_swipe_complete_divider_bg_idle)
        binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_ready)
    }

    private fun setThumbOffset(offset: Float) {
        binding.icon.translationX = offset
        val layoutParams: ViewGroup.LayoutParams = binding.viewForeground.layoutParams
        // The bar width follows the thumb: with a 48 px divider width and a 100f offset, the bar
        // becomes 148 px.
        layoutParams.width = resources.getDimensionPixelOffset(R.dimen.canvas_swipe_complete_divider_width) + roundFloatToInt(offset)
        binding.viewForeground.layoutParams = layoutParams
    }

    private fun getThumbEndX(): Float {
        // Right edge of the thumb in parent coordinates, including the current drag translation.
        return x + binding.icon.measuredWidth + binding.icon.translationX
    }

    private fun onTouchDown(event: MotionEvent) {
        // Ignores a press while completing, complete or in error, so a new swipe needs resetState
        // first.
        if (state != STATE_IDLE) return
        touchStartX = event.x
        callbacks?.onStart()
        binding.tvMiddle.translationX = 0f
        state = STATE_SWIPING
    }

    private fun onTouchMove(event: MotionEvent) {
        if (state != STATE_SWIPING) return

        val x: Float = event.x
        // Only rightward movement past the start point updates the thumb. Moving back left of it
        // leaves the last offset in place.
        if (touchStartX < x)
        {
            this.setThumbOffset(x - touchStartX)
            swipeTracker?.performViewFeedback(this)
        }

        // The middle text appears once the thumb covers the hint and hides again if the thumb is
        // dragged back.
        if (isHintOverlapping())
        {
            binding.tvMiddle.visibility = View.VISIBLE
        }
        else
        {
            binding.tvMiddle.visibility = View.GONE
        }

        if (this.isThumbAtEnd())
        {
            completeSwipe()
        }
    }

    private fun onTouchUp() {
        if (state != STATE_SWIPING) return
        // Releasing before the end snaps the thumb back and reports a cancel. Reaching the end has
        // already left SWIPING, so no cancel follows a completion.
        animateReset()
        callbacks?.onCancel()
    }

    private fun isThumbAtEnd(): Boolean {
        // The view's x cancels out, so this checks whether the thumb's right edge is within 4 px
        // of the view's right edge. For example, width 300, icon 60 and translation 237 give 300 -
        // 297 = 3, which counts as the end.
        return this.x + this.measuredWidth - getThumbEndX() < 4
    }

    private fun isHintOverlapping(): Boolean {
        // True once the thumb's right edge is within 4 px of, or past, the hint text's right edge.
        return x + binding.tvHint.x + binding.tvHint.measuredWidth - getThumbEndX() < 4
    }

    private fun showProgressText() {
        binding.tvMiddle.text = progressText
    }

    private fun resetSwipeTracker() {
        swipeTracker?.vibrate()
    }

    private fun performHaptic(haptic: Int) {
        // Loads the given raw resource into the SoundPlayer and plays it on every call.
        feedback?.loadSound(haptic)
        feedback?.play()
    }

    /**
     * Reset view to idle state, animated or instantly
     */
    fun resetState(animated: Boolean) {
        resetVisuals()
        binding.progress.visibility = View.GONE
        // Either branch ends in STATE_IDLE. The animated branch restores the texts and the thumb
        // through animateReset.
        if (animated)
        {
            animateReset()
        }
        else
        {
            binding.tvMiddle.visibility = View.GONE
            binding.tvMiddle.text = hintText
            binding.tvDone.visibility = View.GONE
            setThumbOffset(0f)
            state = STATE_IDLE
        }
    }

    private fun animateReset() {
        binding.tvMiddle.visibility = View.GONE
        binding.tvMiddle.text = hintText
        binding.tvDone.visibility = View.GONE

        val interpolator = DecelerateInterpolator(1.5f)
        val widthAnimation: Animation = WidthAnimation(
            binding.viewForeground,
            resources.getDimensionPixelOffset(R.dimen.canvas_swipe_complete_divider_width)
        )
        widthAnimation.duration = 300
        widthAnimation.interpolator = interpolator
        binding.icon
            .animate()
            .setDuration(300)
            .setInterpolator(interpolator)
            .translationX(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Starting the bar's width animation from the icon's start listener makes both
                    // run together over 300 ms with the same interpolator.
                    binding.viewForeground.startAnimation(widthAnimation)
                }

                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        // Set at once rather than when the animation ends, so a touch-down during the 300 ms
        // return is accepted.
        state = STATE_IDLE
    }

    private fun applyFonts() {
        binding.tvHint.typeface = AppFonts.normalizeTypeface(context, binding.tvHint.typeface)
        binding.tvMiddle.typeface = AppFonts.normalizeTypeface(context, binding.tvMiddle.typeface)
        binding.tvDone.typeface = AppFonts.normalizeTypeface(context, binding.tvDone.typeface)
    }

    /**
     * Set up button to indicate that an action was successful
     *
     * @param resId string resource id of success message
     */
    fun showCompleteState(@StringRes resId: Int) {
        binding.tvDone.setText(resId)
        binding.tvDone.visibility = View.VISIBLE
        binding.tvMiddle.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.viewForeground.setBackgroundResource(R.drawable.canvas_swipe_complete_divider_bg_idle)
        binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_idle)
        // Touch input stays blocked until resetState, since only IDLE accepts a new press.
        state = STATE_COMPLETE
        val message: String = resources.getString(resId)
        binding.tvDone.announceForAccessibility(message)
        performHaptic(R.raw.button_hint)
        resetSwipeTracker()
    }

    /**
     * Set up button to indicate that an error occurred
     *
     * @param resId string resource id of error
     */
    fun showErrorState(@StringRes resId: Int) {
        binding.tvDone.setText(resId)
        binding.tvDone.visibility = View.VISIBLE
        binding.tvMiddle.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.viewForeground.setBackgroundResource(R.drawable.canvas_swipe_complete_divider_bg_failed)
        binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_retry)
        state = STATE_ERROR
        val message: String = resources.getString(resId)
        binding.tvDone.announceForAccessibility(message)
        performHaptic(R.raw.button_label)
        resetSwipeTracker()
    }

    /**
     * Call this when the user has completed the swipe action
     */
    fun completeSwipe() {
        // Set first so that later move events in the same gesture stop updating the thumb and
        // cannot trigger a second completion, and a release cannot report a cancel.
        state = STATE_COMPLETING
        // Pins the thumb to the right edge at measuredWidth minus the icon width, for example 300
        // - 60 = 240.
        setThumbOffset(
            measuredWidth.toFloat() - binding.icon.measuredWidth
        )
        binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_complete)
        val textOffset: Float = resources.getDimensionPixelOffset(R.dimen.canvas_swipe_complete_icon_width).toFloat()
        // measuredWidth / 2 and the text width / 2 are integer divisions: width 300, text 100 and
        // icon offset 48 give 150 - 50 - 48 = 52 px. The text switches to the progress text only
        // after this slide ends.
        binding.tvMiddle
            .animate()
            .translationX(
                measuredWidth / 2 - binding.tvMiddle.measuredWidth / 2 - textOffset)
            .setDuration(300)
            .withEndAction { showProgressText() }
            .start()
        binding.progress.visibility = View.VISIBLE
        // Fires in the same way for a drag to the end, a hint click, or a direct call.
        callbacks?.onSuccess()
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun setEnabled(enabled: Boolean) {
        // Visuals update before super, so the container, bar, thumb and hint colour match the new
        // flag. This also runs from init.
        swipeEnabled = enabled
        if (enabled)
        {
            binding.container.setBackgroundResource(R.drawable.canvas_swipe_complete_bg_enabled)
            binding.viewForeground.setBackgroundResource(R.drawable.canvas_swipe_complete_divider_bg_idle)
            binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_ready)
            binding.tvHint.setTextColor(resources.getColor(R.color.canvas_swipe_complete_text_enabled))
        }
        else
        {
            binding.container.setBackgroundResource(R.drawable.canvas_swipe_complete_bg_disabled)
            binding.viewForeground.setBackgroundResource(R.drawable.canvas_swipe_complete_divider_bg_disabled)
            binding.icon.setImageResource(R.drawable.canvas_swipe_complete_icon_disabled)
            binding.tvHint.setTextColor(resources.getColor(R.color.canvas_swipe_complete_text_disabled))
        }

        super.setEnabled(enabled)
    }

    fun setHint(@StringRes resId: Int) = setHint(context.getString(resId))

    fun setHint(text: CharSequence) {
        hintText = text
        binding.tvHint.text = hintText
        binding.tvMiddle.text = hintText
    }

    fun setProgressText(@StringRes resId: Int) = setProgressText(context.getString(resId))

    fun setProgressText(text: CharSequence) {
        progressText = text
    }

    fun setAccessibilityActionHint(@StringRes resId: Int) {
        val accessibilityManager: AccessibilityManager = context
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Drops the previous listener, so repeated calls keep a single registration bound to the
        // latest resId.
        accessibilityStateListener?.let { accessibilityManager.removeAccessibilityStateChangeListener(it) }
        val listener = AccessibilityManager.AccessibilityStateChangeListener { enabled: Boolean ->
            onAccessibilityStateChanged(
                resId,
                enabled
            )
        }
        accessibilityStateListener = listener
        accessibilityManager.addAccessibilityStateChangeListener(listener)

        // The listener fires only on later changes, so the current state is checked here as well.
        if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled)
        {
            enableAccessibilityClick(resId)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the registration that onDetachedFromWindow removed, once the view returns to a
        // window.
        accessibilityStateListener?.let {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .addAccessibilityStateChangeListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        accessibilityStateListener?.let {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .removeAccessibilityStateChangeListener(it)
        }
        super.onDetachedFromWindow()
    }

    private fun enableAccessibilityClick(@StringRes resId: Int) {
        binding.tvHint.setOnClickListener { v: View -> onHintClick(v) }
        // The delegate labels the click action with the given string and reports the node's
        // enabled state from swipeEnabled.
        binding.tvHint.accessibilityDelegate = AccessibilityHintDelegate(context.getString(resId))
    }

    private fun onAccessibilityStateChanged(@StringRes resId: Int, enabled: Boolean) {
        // Turning accessibility on re-enables the hint click. Turning it off removes only the
        // click handler and leaves the delegate on tvHint.
        if (enabled)
            enableAccessibilityClick(resId)
        else
            binding.tvHint.setOnClickListener(null)
    }

    private fun onHintClick(v: View) {
        // Like touch-down, a hint click acts only from IDLE, and it does nothing when swipe is
        // disabled.
        if (state != STATE_IDLE)
            return

        if (swipeEnabled)
        {
            // Wait for the default announcement to be done before starting the next
            binding.tvMiddle.visibility = View.INVISIBLE
            binding.tvMiddle.postDelayed(
                { showProgressDelayed() },
                500)
        }
    }

    private fun showProgressDelayed() {
        binding.tvMiddle.visibility = View.VISIBLE
        binding.tvMiddle.announceForAccessibility(progressText)
        // Announces the progress text, then runs the same completion path as a finished drag.
        completeSwipe()
    }

    // Declared inner so it reads swipeEnabled each time node info is built, not once when the
    // delegate is created.
    private inner class AccessibilityHintDelegate(private val description: String)
        : AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isEnabled = swipeEnabled

            if (swipeEnabled) {
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id,
                        description
                    )
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled)
        {
            when (event.action) {
                MotionEvent.ACTION_UP -> onTouchUp()
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(event)
                    // Returning true on down makes this view receive the rest of the gesture.
                    // Every other event returns super's result.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    onTouchMove(event)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture is handled the same way as a release.
                    onTouchUp()
                }
                else -> Log.d(
                    "SlideToComplete",
                    "Non tracked event " + event.action)
            }
        }
        return super.onTouchEvent(event)
    }

    // onStart fires on a press from idle, onCancel on a release or cancel before the end, and
    // onSuccess from completeSwipe.
    interface Callbacks
    {
        fun onStart()
        fun onCancel()
        fun onSuccess()
    }

    companion object {
        /**
         * The code only tests these constants for equality, so the values just need to be
         * distinct.
         */
        private const val STATE_IDLE = 4
        private const val STATE_SWIPING = 0
        private const val STATE_COMPLETING = 1
        private const val STATE_COMPLETE = 2
        private const val STATE_ERROR = 3
    }

}
