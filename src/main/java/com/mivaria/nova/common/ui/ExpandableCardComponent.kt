/*
 * Builds a card whose header toggles between collapsed and expanded, showing or hiding its
 * message, link, action button, info block and additional-info block. Setters fill these views
 * through a lazily inflated binding. toggle() flips the expanded flag at once, then chains two 10
 * ms view animations: the current chevron fades out, the other fades in, and a collapse or expand
 * listener sets the body views' visibility. After each toggle the accessibility label is rebuilt
 * from the new flag. Which body views appear depends on the flags passed to toggle and on whether
 * the info texts are empty.
 */
package com.mivaria.nova.common.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.ExpandableCardBinding
import app.fonts.AppFonts
import accessibility.DescriptionClickDelegate
import app.text.SpannableBuilder

@StabilityInferred(parameters = 0)
class ExpandableCardComponent(
    context: Context,
    attr: AttributeSet?,
) : LinearLayout(context, attr) {

    /**
     * Inflated and attached to this layout on first access, so the card has no children until some
     * method touches binding.
     */
    private val binding: ExpandableCardBinding by lazy {
        ExpandableCardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Flipped by toggle() before the animations end, so it reports the target state even while the
     * chevrons are still fading.
     */
    private var expanded = false

    // Fades [v] out; once done, fades [tailAnimation] in and notifies [endListener].
    private fun fadeOutThen(v: View?, tailAnimation: View?, endListener: ExpandableCardComponent.AnimationEndListener?) {
        // A null view starts nothing, so neither the tail fade-in nor endListener runs. The new
        // listener replaces any listener an earlier fade-in left on v's animator.
        v?.animate()
            ?.alpha(0f)
            ?.setDuration(10)
            ?.setListener(
                FadeOutEndListener(
                    endListener,
                    tailAnimation,
                ),
            )
    }

    /**
     * Children go into messageContainer, which is made visible only by an expand with
     * showWithContainer = true.
     */
    fun addContent(view: View) {
        binding.messageContainer.addView(view)
    }


    /**
     * Hides only the collapsed-state chevron; a later collapse makes it visible again through its
     * fade-in.
     */
    fun hideDetails() {
        binding.chevronDown.setVisibility(GONE_VISIBILITY)
    }

    /**
     * Pass the same flags for expand and collapse. Collapse hides the insurance button and
     * additional-info container only when their flags are true, so a button shown on expand stays
     * visible if collapse gets false. Expand also needs hasInfo to reveal the info block, which
     * collapse ignores.
     */
    fun toggle(showCreditorInsuranceButton: Boolean = false, hasInfo: Boolean = true, showAdditionalInfo: Boolean = false, showWithContainer: Boolean = false) {
        if (expanded) {
            fadeOutThen(
                binding.chevronUp,
                binding.chevronDown,
                CollapseEndListener(
                    binding,
                    showCreditorInsuranceButton,
                    showAdditionalInfo,
                ),
            )
            expanded = false
        } else {
            fadeOutThen(
                binding.chevronDown,
                binding.chevronUp,
                ExpandEndListener(
                    showWithContainer,
                    binding,
                    showCreditorInsuranceButton,
                    hasInfo,
                    this,
                    showAdditionalInfo,
                ),
            )
            expanded = true
        }
        // Runs after the flag flip, so an expanded card is labelled with the collapse text and a
        // collapsed one with the expand text.
        updateAccessibilityLabel()
    }

    fun isExpanded() = expanded

    /**
     * The listener is wrapped, so a null listener still makes the message clickable, but a tap
     * does nothing.
     */
    fun setDescriptionLink(description: SpannableBuilder, clickListener: (() -> Unit)? = null) {
        val message = binding.message
        message.text = description
        message.setOnClickListener { clickListener?.invoke() }
    }

    fun setCardTitleRes(@StringRes sectionTitle: Int, useRegularFont: Boolean = false) {
        val title = binding.title
        // Uses the default font unless useRegularFont is true. The string is resolved through the
        // title view's own resources.
        val font = if (!useRegularFont) AppFonts.getDefaultFont(title.context) else AppFonts.getRegularFont(title.context)
        title.typeface = font
        title.text = title.resources.getString(sectionTitle)
    }

    fun setActionRes(@StringRes buttonText: Int, clickListener: (() -> Unit)?) {
        val actionButton = binding.creditorInsuranceCostButton
        actionButton.text = actionButton.resources.getString(buttonText)
        actionButton.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * Also hides expandableCardButton, which setActionButton configures. The text appears only
     * when a toggle passes showAdditionalInfo = true.
     */
    fun setAdditionalInfoMessage(message: SpannableBuilder) {
        binding.additionalInfo.additionalInfoText.text = message
        binding.expandableCardButton.setVisibility(GONE_VISIBILITY)
    }

    fun setCardDescription(description: String) {
        binding.message.text = description
    }

    fun setCardTitle(title: SpannableBuilder) {
        val titleView = binding.title
        titleView.typeface = AppFonts.getDefaultFont(titleView.context)
        titleView.text = title
    }

    fun setExpandableCardHeaderOnClick(clickListener: (() -> Unit)?) {
        binding.cardHeader.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * A null id hides the icon with GONE. A non-null id only swaps the drawable and leaves
     * visibility as it is.
     */
    fun setIcon(@DrawableRes icon: Int?) {
        icon?.let { iconRes ->
            binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        } ?: binding.leftIcon.setVisibility(GONE_VISIBILITY)
    }

    /**
     * Expand shows this message and button only if the message is non-empty and hasInfo is true.
     */
    fun setActionButton(message: SpannableBuilder, @StringRes cardButtonText: Int, onClickListener: () -> Unit) {
        binding.infoText.text = message
        val button = binding.expandableCardButton
        button.text = button.resources.getString(cardButtonText)
        button.setOnClickListener { onClickListener() }
    }

    fun setLinkMessage(linkMessage: SpannableBuilder, clickListener: (() -> Unit)?) {
        val linkText = binding.linkMessage
        linkText.text = linkMessage
        linkText.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * Runs as the chevron swap begins. It hides message and messageContainer together, whichever
     * of the two expand showed.
     */
    private class CollapseEndListener(
        private val binding: ExpandableCardBinding,
        private val showCreditorInsuranceButton: Boolean,
        private val showAdditionalInfo: Boolean,
    ) : AnimationEndListener {
        override fun onAnimationEnd() {
            binding.message.visibility = GONE_VISIBILITY
            binding.messageContainer.visibility = GONE_VISIBILITY
            binding.linkMessage.visibility = GONE_VISIBILITY
            if (showCreditorInsuranceButton) binding.creditorInsuranceCostButton.visibility = GONE_VISIBILITY
            // Empty infoText skips these views. Otherwise they are hidden regardless of the
            // hasInfo value used on expand.
            if (binding.infoText.text.isNotEmpty()) {
                binding.infoLayout.visibility = GONE_VISIBILITY
                binding.expandableCardButton.visibility = GONE_VISIBILITY
            }
            if (binding.additionalInfo.additionalInfoText.text.isNotEmpty() && showAdditionalInfo) binding.additionalInfo.container.visibility = GONE_VISIBILITY
        }
    }

    private class ExpandEndListener(
        private val showWithContainer: Boolean,
        private val binding: ExpandableCardBinding,
        private val showCreditorInsuranceButton: Boolean,
        private val hasInfo: Boolean,
        private val card: ExpandableCardComponent,
        private val showAdditionalInfo: Boolean,
    ) : AnimationEndListener {
        override fun onAnimationEnd() {
            // Exactly one of message or messageContainer is shown. The other keeps its current
            // visibility.
            if (!showWithContainer) {
                binding.message.visibility = View.VISIBLE
            } else {
                binding.messageContainer.visibility = View.VISIBLE
            }
            binding.linkMessage.visibility = View.VISIBLE
            if (showCreditorInsuranceButton) binding.creditorInsuranceCostButton.visibility = View.VISIBLE
            if (binding.infoText.text.isNotEmpty() && hasInfo) {
                binding.infoLayout.visibility = View.VISIBLE
                binding.expandableCardButton.visibility = View.VISIBLE
            }
            if (binding.additionalInfo.additionalInfoText.text.isNotEmpty() && showAdditionalInfo) binding.additionalInfo.container.visibility = View.VISIBLE
            // Reports the card as accessibility-focused once the body views are visible.
            card.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }

    /**
     * Bridges the fade-out to the next step. With a null listener it does nothing, not even the
     * tail fade-in.
     */
    private class FadeOutEndListener(private val listener: AnimationEndListener?, private val view: View?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            listener?.let {
                view?.let {
                    // The tail view is made visible at alpha 0 first, so the fade-in starts from
                    // transparent.
                    view.apply {
                        visibility = View.VISIBLE
                        alpha = 0F
                    }.animate()
                        .alpha(1F)
                        .setDuration(10)
                        .setListener(
                            AlphaRestoreListener(view),
                        )
                }
                // Runs right after the fade-in starts, not when it ends, so body visibility
                // changes while the chevron is still fading in.
                it.onAnimationEnd()
            }
        }

        /**
         * Pins alpha to 1 when the fade-in animator ends.
         */
        private class AlphaRestoreListener(private val view: View) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1F
            }
        }
    }

    interface AnimationEndListener {
        fun onAnimationEnd()
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }

    /**
     * Each call replaces the card's delegate with a new DescriptionClickDelegate. It uses
     * collapse_card while expanded and expand_card otherwise.
     */
    fun updateAccessibilityLabel() {
        val description = if (expanded) resources.getString(R.string.collapse_card) else resources.getString(R.string.expand_card)
        accessibilityDelegate = DescriptionClickDelegate(description)
    }
}
