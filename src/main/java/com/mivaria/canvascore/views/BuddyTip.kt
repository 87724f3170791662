/*
 * Shows a tip in a text switcher that swaps between a short and an expanded description on each
 * click, animating the change. setupViews prepares the switcher's text views and background at
 * construction. setDescriptions installs the click toggle, the animations and an accessibility
 * action label, so the tip only expands after it is called. The expanded flag holds the current
 * state, and each toggle reports the new state to the learn-more listener.
 */
package com.mivaria.canvascore.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.mivaria.canvascore.R
import app.ui.binding2.TextSwitcherBinding
import app.fonts.AppFonts

/**
 * Represents a tip that shows a description. It can be passed long form descriptive text
 * that is shown instead when the tip is clicked, and hidden again on the next click.
 */
open class BuddyTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view on inflation; setupViews needs it in the init block.
     */
    private val binding = TextSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True while the expanded description is shown; only the click listener from setDescriptions
     * changes it.
     */
    private var expanded: Boolean = false
    /**
     * Read at click time, so it can be set before or after setDescriptions.
     */
    private var learnMoreListener: ((Boolean) -> Unit)? = null

    init {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        // The switcher calls this factory to build its two child text views, each in the interface
        // text colour with font index 4.
        binding.switcher.setFactory {
            CanvasTextView(context).apply {
                setTextColor(this@BuddyTip.resources.getColor(R.color.interface_text))
                typeface = AppFonts.getFontByType(context, 4)
            }
        }

        // Lets the tip take focus, so it can be reached and clicked without touch.
        this.isFocusable = true

        binding.container.background = resources.getDrawable(R.drawable.buddy_tip_background, null)
    }

    /**
     * Sets the text, then announces the visible description and the separate accessibility
     * description in that order.
     */
    private fun showText(description: SpannableStringBuilder, accessibilityDescription: String) {
        binding.switcher.setText(description)
        binding.switcher.announceForAccessibility(description)
        binding.switcher.announceForAccessibility(accessibilityDescription)
    }

    fun setDescriptions(
        description: SpannableStringBuilder,
        expandedDescription: SpannableStringBuilder,
        accessibilityActionLabel: String,
        accessibilityDescription: String,
        expandedAccessibilityDescription: String
    ) {

        // Replaces any earlier delegate, so the click action carries the latest label.
        ViewCompat.setAccessibilityDelegate(this, ActionDelegate(accessibilityActionLabel))


        val inAnim = AnimationUtils.loadAnimation(context, R.anim.buddy_tip_in)
        val outAnim = AnimationUtils.loadAnimation(context, R.anim.buddy_tip_out)

        // The first text is set before the animations are assigned, so it appears without
        // animating.
        binding.switcher.setText(description)
        binding.switcher.setInAnimation(inAnim)
        binding.switcher.setOutAnimation(outAnim)

        // Each click switches between the short and the expanded description.
        this.setOnClickListener {
            if (expanded) {
                expanded = false
                showText(description, accessibilityDescription)
                learnMoreListener?.invoke(false)
            } else {
                expanded = true
                showText(expandedDescription, expandedAccessibilityDescription)
                learnMoreListener?.invoke(true)
            }
        }
    }

    /**
     * Only changes the text; it adds no click toggle and leaves the expanded flag as it is.
     */
    fun setDescription(description: SpannableStringBuilder) {
        binding.switcher.setText(description)
    }

    /** The name other screens set the text by. */
    fun setBuddyTipText(description: SpannableStringBuilder) = setDescription(description)

    /**
     * Removes the container background set in setupViews; the image from setBuddyTipIcon stays.
     */
    fun clearIcon() {
        binding.container.background = null
    }

    fun setBuddyTipIcon(@DrawableRes icon: Int) {
        binding.image.setImageResource(icon)
    }

    fun setLearnMoreListener(listener: ((Boolean) -> Unit)?) {
        this.learnMoreListener = listener
    }


    /**
     * Gives the click action a custom label that accessibility services read out instead of the
     * default click wording.
     */
    private class ActionDelegate(
        private val actionLabel: String
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    actionLabel
                )
            )
        }
    }
}
