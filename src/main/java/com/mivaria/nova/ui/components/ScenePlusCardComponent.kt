/*
 * A card view that inflates its layout into itself, sets a fixed elevation and stroke, and fills
 * its title, description and call-to-action labels from XML attributes. After construction,
 * callers toggle the chevron and the points view, start or stop the shimmer on that same points
 * view, set the points text and reveal the details section. Each visibility property keeps its own
 * backing flag, so its getter reports the last value set rather than reading the view.
 */
package com.mivaria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.mivaria.canvascore.cards.CanvasCardView
import app.bindings.ScenePlusCardBinding
import app.di.resources.Colors2
import app.di.resources.Dimens
import app.di.resources.Styleable

class ScenePlusCardComponent(context: Context, attributeSet: AttributeSet?) :
    CanvasCardView(context, attributeSet) {

    /**
     * Inflated with this card as parent, so the layout's views are attached at construction; it is
     * declared before init because init writes to its labels.
     */
    private val binding = ScenePlusCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        cardElevation = resources.getDimension(Dimens.card_elevation)
        strokeColor = ContextCompat.getColor(context, Colors2.card_stroke)
        strokeWidth = resources.getDimension(Dimens.card_stroke_width).toInt()

        // A card built without attributes keeps the labels' layout text. The typed array is
        // recycled in finally, so it is released even if a read throws.
        attributeSet?.let { attrs ->
            with(
                context.theme.obtainStyledAttributes(
                    attrs,
                    Styleable.ScenePlusCard,
                    0, 0
                )
            ) {
                try {
                    binding.titleLabel.text = getString(Styleable.ScenePlusCard_titleText)
                    binding.descriptionLabel.text = getString(Styleable.ScenePlusCard_descriptionText)
                    binding.ctaLabel.text = getString(Styleable.ScenePlusCard_ctaText)
                } finally {
                    recycle()
                }
            }
        }
    }

    private var chevronVisible: Boolean = true
    private var pointsVisible: Boolean = true
    private var shimmerVisible: Boolean = false
    /**
     * The default lambda is never registered, so the card has no click listener until this is
     * assigned; the registered handler reads the property at click time.
     */
    var onClickListener: () -> Unit = {}
        set(value) {
            field = value
            setOnClickListener { onClickListener() }
        }

    var showChevron: Boolean
        get() = chevronVisible
        set(value) {
            chevronVisible = value
            binding.chevronIcon.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showPoints: Boolean
        get() = pointsVisible
        set(value) {
            pointsVisible = value
            binding.pointsShimmer.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Both showPoints and this act on pointsShimmer: showPoints sets its visibility, while this
     * starts or stops it.
     */
    var showShimmer: Boolean
        get() = shimmerVisible
        set(value) {
            shimmerVisible = value
            binding.pointsShimmer.apply {
                if (value) {
                    startWhenMeasured()
                } else {
                    stop()
                }
            }
        }

    /**
     * Writes to pointsText, not titleLabel.
     */
    fun setTitle(title: String?, contentDescription: String?) {
        binding.pointsText.apply {
            text = title
            setContentDescription(contentDescription)
        }
    }

    /**
     * Returns the binding so a caller can adjust other views of the card.
     */
    fun setDetails(
        description: String, ctaText: String
    ): ScenePlusCardBinding = binding.apply {
        detailsContainer.visibility = View.VISIBLE
        descriptionLabel.text = description
        ctaLabel.text = ctaText
    }
}
