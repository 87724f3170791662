package com.mivaria.canvascore.cards

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding2.ShimmerBadgeBinding
import app.fonts.AppFonts
import res.R

/**
 * Quick Actions Card layout component
 */
open class QuickActionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CanvasCardView(context, attrs, defStyleAttr) {
    // region 0 - Class vars/binding
    private val binding = ShimmerBadgeBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        /**
         * Color type for chevron icon
         */
        enum class ColorType(private val type: Int) {
            COLOR_BLUE(1),
            COLOR_BLACK(2),
            COLOR_WHITE(3)
        }
    }
    // endregion

    // region 1 - Shared functions
    init {
        // By this point the superclass init has already styled the card from its attributes.
        // binding is already inflated because its initializer comes before this block.
        this.initialize(context)
    }

    /**
     * Prepares the component for use
     */
    private fun initialize(context: Context) {
        this.binding.textView1.typeface = AppFonts.getRegularFont(context)
        // Apply the given layout params
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Runs after the superclass styling, so this radius and background replace whatever the
        // card type applied.
        this.applyCardAppearance()
        this.updateContentDescription()
    }

    /**
     * updates the content description
     */
    private fun updateContentDescription() {
        // Joins the three texts with single spaces, so empty parts leave extra spaces: with only
        // "Pay" set it reads "Pay  ". Only the description setters here refresh it.
        this.contentDescription =
            binding.textView1.text.toString() + " " + binding.textView2.text.toString() + " " + binding.statusBadge.text.toString()
    }

    // endregion

    // region 2 - Specific get/set functions
    /**
     * Apply styles to component container
     */
    private fun applyCardAppearance() {
        // Make the card clickable
        this.isClickable = true
        // Apply radius
        this.radius = resources.getDimension(R.dimen.overly_card_corner_radius)
        //Set ripple radius color
        this.setRippleColor(
            ContextCompat.getColorStateList(
                context,
                R.color.quick_action_card_ripple
            )
        )
        // Apply background
        this.background = resources.getDrawable(R.drawable.card_background_quick_action, null)
    }

    /**
     * Replace the chevron icon
     */
    fun setChevronIcon(@DrawableRes iconRes: Int) {
        binding.imageView2.setImageDrawable(resources.getDrawable(iconRes, null))
    }

    /**
     * Replace the chevron icon based on the color type
     */
    fun setColorChevron(colorType: ColorType) {
        when (colorType) {
            // Each color maps to its own chevron drawable, replacing any icon set by
            // setChevronIcon.
            ColorType.COLOR_BLUE -> binding.imageView2.setImageDrawable(
                context.resources.getDrawable(R.drawable.ic_chevron_canvas_blue, null)
            )
            ColorType.COLOR_BLACK -> binding.imageView2.setImageDrawable(
                context.resources.getDrawable(R.drawable.ic_chevron_canvas_black, null)
            )
            ColorType.COLOR_WHITE -> binding.imageView2.setImageDrawable(
                context.resources.getDrawable(R.drawable.ic_chevron_canvas_white, null)
            )
            else -> binding.imageView2.setImageDrawable(
                context.resources.getDrawable(R.drawable.ic_chevron_canvas_blue, null)
            )
        }
    }

    /**
     * Set background Color to the pattern layout
     */
    fun setQuiCkActionCardBackgroundColor(backgroundColor: Int) {
        // Colors binding.layout, not the card itself, so the card's own background drawable is
        // unchanged.
        binding.layout.setBackgroundColor(backgroundColor)
    }

    /**
     * Load the QuickActionCard text description
     */
    fun setQuickActionCardDescription(@StringRes resId: Int) {
        binding.textView1.setText(resId)
        this.updateContentDescription()
    }

    /**
     * Load the QuickActionCard text description from a CharSequence
     */
    fun setQuickActionCardDescription(description: CharSequence) {
        binding.textView1.text = description
        this.updateContentDescription()
    }

    /**
     * Load the QuickActionCard text description from a SpannableStringBuilder
     */
    fun setQuickActionCardDescription(description: SpannableStringBuilder) {
        // A SpannableStringBuilder argument resolves to this more specific overload, which behaves
        // the same as the CharSequence one.
        binding.textView1.text = description
        this.updateContentDescription()
    }

    /**
     * Set the icon based on the passed drawable reference
     */
    fun setQuickActionCardIcon(@DrawableRes icon: Int) {
        // Once set, the icon view is visible, and nothing in this class hides it again.
        binding.imageView1.visibility = View.VISIBLE
        binding.imageView1.setImageDrawable(this.resources.getDrawable(icon, null))
    }

    /**
     * Replace the holder to the value passed
     */
    fun setQuickActionCardDescriptionSecondary(@StringRes value: Int) {
        // Apply visibility
        binding.shimmer.visibility = View.VISIBLE
        // Apply value
        binding.textView2.setText(value)
        this.updateContentDescription()
    }

    /**
     * Replace the holder to the value passed from a CharSequence
     */
    fun setQuickActionCardDescriptionSecondary(description: CharSequence) {
        // Apply value
        binding.textView2.text = description
        // Unlike the resource overload, this one leaves the shimmer visibility as it is.
        this.updateContentDescription()
    }
    // endregion
}
