/*
 * A card view that inflates its layout into itself at construction and exposes setters for its
 * title, icon, description, chevron and elevation. A missing title or description entry hides that
 * text view instead of crashing. The expanded flag is only stored here: flipping it does not
 * change the layout, so callers must apply any expand or collapse themselves.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.MeldeDorScoreFactorsCardBinding
import com.zenrivik.R
import app.log.Logger2

@StabilityInferred(parameters = 0)
class ScoreFactorsCardComponent(
    context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Inflated eagerly with attachToRoot true, so the card's children are in place before any
     * setter runs.
     */
    private val binding = MeldeDorScoreFactorsCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var expanded = false

    fun getViewMeldeDorScoreFactorsCardBinding() = binding

    fun setCardTitle(factorTitle: Int) = with(binding.scoreFactorsCardTitle) {
        try {
            // factorTitle is 1-based: 1 picks element 0. Passing 0, or a value past the array's
            // length, throws, is logged, and the title is hidden.
            text = resources.getStringArray(com.mivaria.banking.R.array.trans_union_factors)[factorTitle - 1]
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger2.logError(e)
            visibility = View.GONE
        }
    }

    fun setTitleAndIcon(factorTitle: String, @DrawableRes icon: Int) = with(binding.scoreFactorsCardTitle) {
        text = factorTitle
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // Sets the gap between the start icon and the title text.
        compoundDrawablePadding = resources.getDimension(R.dimen.margin_12).toInt()

    }

    fun setCardDescription(@StringRes factorDescription: Int) = with(binding.scoreFactorsCardDescription) {
        try {
            text = resources.getString(factorDescription)
        } catch (e: Resources.NotFoundException) {
            Logger2.logError(e)
            visibility = View.GONE
        }
    }

    fun setChevron(@DrawableRes chevron: Int) {
        binding.meldedorChevronDown.apply {
            setImageResource(chevron)
            imageTintMode = null
        }
    }

    fun removeElevation() {
        binding.card.elevation = 0f
    }

    fun hideChevron() {
        // INVISIBLE keeps the chevron's space in the layout, so the title does not shift.
        binding.meldedorChevronDown.visibility = View.INVISIBLE
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setIsExpanded(isExpanded: Boolean) {
        expanded = isExpanded
    }
}
