/*
 * Displays a typed snackbar whose look, sound and dismiss behavior follow the SnackBarType set
 * from XML or code, and animates it up, holds it, and slides it down. The type setter swaps the
 * background, icons, text color and loaded sound, and turns swipe-to-dismiss on only for success.
 * Two one-shot layout listeners build the timed show animators and a separate slide-down that runs
 * when the info close icon is tapped. If layout has not happened yet, show() builds these
 * animators itself. One shared listener on both animator sets makes the bar VISIBLE when a set
 * starts and GONE when it ends or is cancelled.
 */
package com.mivaria.nova.ui.components.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.bindings.IconTextBinding
import app.ui3.HapticFeedback
import app.ui3.SoundPlayer
import app.ui.feedback.SnackBarType
import gestures.DismissTouchListener
import app.log.Logger2
import app.di.resources.Colors2
import app.di.resources.Drawables
import app.di.resources.StringIds
import app.di.resources.Styleable

class NovaSnackBar(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Views are reached only through getViewNovaSnackbarBinding(), whose first call, made by the
     * type setter during init, inflates the row into this layout.
     */
    private val viewBindingLazy = lazy { IconTextBinding.inflate(LayoutInflater.from(context), this) }
    var type: SnackBarType = SnackBarType.TYPE_UNKNOWN
        set(value) {
            field = value
            // TYPE_UNKNOWN uses the same look and sound as TYPE_ERROR; any other enum value leaves
            // the current style in place.
            when (value) {
                SnackBarType.TYPE_UNKNOWN -> applyUnknownStyle()

                SnackBarType.TYPE_SUCCESS -> applySuccessStyle()

                SnackBarType.TYPE_INFO -> applyInfoStyle()

                SnackBarType.TYPE_ERROR -> applyErrorStyle()

                else -> Unit
            }
        }

    /**
     * Shared by both sets, so a cancelled show and a finished close slide both end with the bar
     * GONE.
     */
    private val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            visibility = GONE_VISIBILITY
        }
    }

    /**
     * A var because show() replaces it with a fresh set on each call; the replacement gets the
     * same listener.
     */
    private var showAnimatorSet = AnimatorSet().apply { addListener(animatorListener) }
    private val cancelAnimatorSet = AnimatorSet().apply { addListener(animatorListener) }
    private lateinit var slideUpAnimator: ObjectAnimator
    private lateinit var standStillAnimator: ObjectAnimator
    private lateinit var slideDownAnimator: ObjectAnimator
    private var hideTask: Runnable? = null
    /**
     * Reading this before the first layout or a call to show() throws, so the close-icon path
     * relies on one of those having run.
     */
    private lateinit var slideDownAnimatorForCancel: ObjectAnimator
    private var dismissEnabled = false

    /**
     * Fallback for when starting the show set throws: the bar becomes visible without animation,
     * any earlier hide task is removed, and a new one makes it INVISIBLE after 4500 ms.
     */
    private fun showAndScheduleHide() {
        visibility = VISIBLE
        hideTask?.let {
            getViewNovaSnackbarBinding().text.removeCallbacks(it)
        }
        hideTask = Runnable { hideView() }
        getViewNovaSnackbarBinding().text.postDelayed(hideTask, DEFAULT_SNACKBAR_SHOWN_TIME)
    }

    private fun hideView() {
        visibility = INVISIBLE
    }

    private val soundPlayer = SoundPlayer(context)

    private val vibrator = HapticFeedback(context)

    /**
     * Runs after soundPlayer and vibrator are initialized, which the type setter depends on
     * through loadSound.
     */
    init {
        setupSlideUpOnLayout()
        setupSlideDownOnLayout()
        val typedArray = context.obtainStyledAttributes(attributeSet, Styleable.NovaSnackBar)
        // The attribute's int is used as an index into values(), so it has to match an enum
        // ordinal; without the attribute, the bar starts as TYPE_UNKNOWN.
        type = SnackBarType.values()[typedArray.getInt(
            Styleable.NovaSnackBar_type,
            SnackBarType.TYPE_UNKNOWN.ordinal
        )]
        typedArray.recycle()
    }

    private fun applyUnknownStyle() {
        getViewNovaSnackbarBinding().apply {
            root.background = ContextCompat.getDrawable(context, Drawables.snackbarBackgroundError)
            endIcon.setImageDrawable(ContextCompat.getDrawable(context, Drawables.snackbarIconError))
            startIcon.visibility = GONE_VISIBILITY
            text.setTextColor(ContextCompat.getColor(context, Colors2.snackbarTextError))
        }
        soundPlayer.loadSound(StringIds.STRING_SECOND)
        // Passing false only removes the swipe touch listener; a click listener set by an earlier
        // success style stays.
        setDismissListener(false)
    }

    private fun applySuccessStyle() {
        getViewNovaSnackbarBinding().apply {
            root.background = ContextCompat.getDrawable(context, Drawables.snackbarBackgroundSuccess)
            endIcon.setImageDrawable(ContextCompat.getDrawable(context, Drawables.snackbarIconSuccess))
            startIcon.visibility = GONE_VISIBILITY
            text.setTextColor(ContextCompat.getColor(context, Colors2.snackbarTextSuccess))
        }
        soundPlayer.loadSound(StringIds.STRING_FIRST)
        setDismissListener(true)
    }

    private fun applyInfoStyle() {
        getViewNovaSnackbarBinding().apply {
            root.background = ContextCompat.getDrawable(context, Drawables.snackbarBackgroundInfo)
            endIcon.setImageDrawable(ContextCompat.getDrawable(context, Drawables.snackbarIconInfo))
            // Only the info style shows the close icon and wires it to the cancel slide.
            startIcon.apply {
                visibility = VISIBLE
                setOnClickListener(::onDismissClick)
            }
            text.setTextColor(ContextCompat.getColor(context, Colors2.snackbarTextInfo))
        }
        soundPlayer.loadSound(StringIds.STRING_FIRST)
        setDismissListener(false)
    }

    private fun applyErrorStyle() {
        getViewNovaSnackbarBinding().apply {
            root.background = ContextCompat.getDrawable(context, Drawables.snackbarBackgroundError)
            endIcon.setImageDrawable(ContextCompat.getDrawable(context, Drawables.snackbarIconError))
            startIcon.visibility = GONE_VISIBILITY
            text.setTextColor(ContextCompat.getColor(context, Colors2.snackbarTextError))
        }
        soundPlayer.loadSound(StringIds.STRING_SECOND)
        setDismissListener(false)
    }

    /*
     * The animators depend on the measured height, so they are built after the first layout.
     */
    private fun setupSlideDownOnLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing this exact listener object makes it run once, on the first global
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                createSlideDownAnimator()
            }
        })
    }

    private fun setupSlideUpOnLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                createSlideUpAnimators()
            }
        })
    }

    private fun onDismissClick(view: View) {
        // Cancelling the show set fires the shared end callback, which sets GONE; the close slide
        // then starts, and the same listener sets VISIBLE again.
        showAnimatorSet.cancel()
        cancelAnimatorSet.run {
            play(slideDownAnimatorForCancel)
            start()
        }
    }

    private fun getViewNovaSnackbarBinding(): IconTextBinding {
        return viewBindingLazy.value
    }

    private fun createSlideUpAnimators() {
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // Height plus both vertical margins: a height of 100 with margins of 12 and 12 moves
            // the bar 124 px.
            val slideDistance = (this@NovaSnackBar.height + bottomMargin + topMargin).toFloat()
            slideUpAnimator = ObjectAnimator.ofFloat(this@NovaSnackBar, TRANSLATION_STRING_PROPERTY, slideDistance, 0f)
            slideDownAnimator = ObjectAnimator.ofFloat(this@NovaSnackBar, TRANSLATION_STRING_PROPERTY, 0f, slideDistance)
            standStillAnimator = ObjectAnimator.ofFloat(this@NovaSnackBar, TRANSLATION_STRING_PROPERTY, 0f, 0f)
            slideUpAnimator.duration = 500
            // The full sequence lasts 500 + 4500 + 500 = 5500 ms.
            standStillAnimator.duration = DEFAULT_SNACKBAR_SHOWN_TIME
            slideDownAnimator.duration = 500
        }
    }

    private fun createSlideDownAnimator() {
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            val slideDistance = (this@NovaSnackBar.height + bottomMargin + topMargin).toFloat()
            slideDownAnimatorForCancel = ObjectAnimator.ofFloat(this@NovaSnackBar, TRANSLATION_STRING_PROPERTY, 0f, slideDistance)
            slideDownAnimatorForCancel.duration = 500
        }
    }

    private fun setDismissListener(enabled: Boolean) {
        dismissEnabled = enabled
        if (enabled) {
            // A do-nothing click listener makes the bar clickable while the swipe listener is
            // active.
            setOnClickListener(::ignoreClick)
            setOnTouchListener(
                DismissTouchListener(
                    this,
                    object : DismissTouchListener.OnDismissListener {
                        // Setting GONE and then cancelling means the shared end callback sets GONE
                        // again, so the bar stays hidden wherever the swipe left it.
                        override fun onDismiss(view: View) {
                            visibility = GONE_VISIBILITY
                            showAnimatorSet.cancel()
                        }
                    }
                )
            )
        } else {
            setOnTouchListener(null)
        }
    }

    private fun ignoreClick(view: View) = Unit

    fun show() {
        // If show() comes before the first layout, the animators are built now from the current
        // height, which can still be 0, so the slide covers only the margins. The pending layout
        // listeners later rebuild them with the measured height.
        if (!this::slideUpAnimator.isInitialized && viewTreeObserver.isAlive) {
            createSlideUpAnimators()
            createSlideDownAnimator()
            standStillAnimator.duration = DEFAULT_SNACKBAR_SHOWN_TIME
        } else if (!this::slideUpAnimator.isInitialized) {
            return
        }

        if (showAnimatorSet.isRunning) {
            showAnimatorSet.cancel()
        }

        try {
            // Each call builds a new set, so the sequence never mixes with children from an
            // earlier call; the old set, cancelled above, is dropped.
            showAnimatorSet = AnimatorSet().apply { addListener(animatorListener) }
            showAnimatorSet.playSequentially(slideUpAnimator, standStillAnimator, slideDownAnimator)
            showAnimatorSet.start()
        } catch (e: IllegalStateException) {
            Logger2.e(e)
            showAnimatorSet.cancel()
            showAndScheduleHide()
        }

        // These run on every show, including the fallback path, using the sound loaded by the
        // current style.
        soundPlayer.play()
        vibrator.vibrate()

        // Info bars move focus to the text and announce it 500 ms after show(), as the 500 ms
        // slide-up finishes.
        if (type == SnackBarType.TYPE_INFO) {
            getViewNovaSnackbarBinding().text.apply {
                postDelayed(this@NovaSnackBar::focusAndAnnounce, 500)
            }
        }
    }

    private fun focusAndAnnounce() {
        getViewNovaSnackbarBinding().text.apply {
            requestFocus()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun setMessage(messageText: SpannableStringBuilder) {
        getViewNovaSnackbarBinding().text.text = messageText

        // Only adjusts the hold time once the animators exist, and then to the same 4500 ms
        // constant used elsewhere.
        if (this@NovaSnackBar::standStillAnimator.isInitialized) {
            standStillAnimator.duration = DEFAULT_SNACKBAR_SHOWN_TIME
        }
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
        private const val DEFAULT_SNACKBAR_SHOWN_TIME = 4500L
        private const val TRANSLATION_STRING_PROPERTY = "translationY"
    }
}
