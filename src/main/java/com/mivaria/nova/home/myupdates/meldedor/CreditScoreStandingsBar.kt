/*
 * A LinearLayout that inflates the standings-bar layout into itself and paints one credit score
 * band on it. Callers use showScoreStanding: it maps the band to fixed score bounds, a label and
 * two colours. updateStandingBar then writes the range text, builds a two-colour background
 * through createBackground, and strokes and fills the score badge through applyStandingStroke, but
 * only when the score falls inside the bounds. The binding is lazy, so when the header attribute
 * is true nothing is inflated until the first showScoreStanding call.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import app.ui.binding.MeldeDorStandingsBarBinding

@StabilityInferred(parameters = 0)
class CreditScoreStandingsBar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    enum class CreditScoreRange {
        POOR, FAIR, GOOD, VERY_GOOD, EXCELLENT
    }

    private val binding by lazy {
        MeldeDorStandingsBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        var isCreditScoreHeader = false
        attrs?.let {
            with(
                context.theme.obtainStyledAttributes(
                    attrs, R.styleable.ScoreProgressComponent, 0, 0
                )
            ) {
                try {
                    // Index 0 is the first attribute of the ScoreProgressComponent styleable;
                    // false is used when the attribute is absent.
                    isCreditScoreHeader = getBoolean(0, false)
                } finally {
                    // Recycling in finally returns the TypedArray even if reading it throws.
                    recycle()
                }
            }
        }
        if (!isCreditScoreHeader) {
            binding.contentLayout.apply {
                // The bar's own layout sits in this LinearLayout, so it takes its params.
                layoutParams = layoutParams.apply {
                    // getDimension yields pixels as a float, and toInt truncates the fraction.
                    height = context.resources.getDimension(R.dimen.margin_42).toInt()
                }  // set the height of the ratings bar
            }
            binding.creditScore.apply {
                layoutParams =
                    (layoutParams as RelativeLayout.LayoutParams).apply {
                        marginEnd =
                            resources.getDimension(com.zenrivik.R.dimen.margin_12).toInt()
                        topMargin = resources.getDimension(R.dimen.margin_6).toInt()
                        bottomMargin = resources.getDimension(R.dimen.margin_6).toInt()
                    }
            }
        }
    }

    private fun dpToPx(dp: Float): Int {
        // Converts using the screen density: 1dp at density 2.75 gives 2.75px, truncated to 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    private fun createBackground(@ColorRes secColor: Int, @ColorRes bgColor: Int): Drawable {
        // mutate gives this drawable its own state, so recolouring it does not change other
        // drawables loaded from the same resource. The resource must be a LayerDrawable whose
        // start_color and end_color layers are GradientDrawables, or the casts below throw.
        val bckgd = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle_standings_bar)?.mutate()
        val sectionColor = (bckgd as LayerDrawable).findDrawableByLayerId(R.id.start_color)

        (sectionColor as GradientDrawable).setColor(
            ContextCompat.getColor(context, secColor)
        )

        val backgroundColor = bckgd.findDrawableByLayerId(R.id.end_color)

        (backgroundColor as GradientDrawable).setColor(
            ContextCompat.getColor(context, bgColor)
        )

        return bckgd
    }

    /**
     * Returns the filled background instead of applying it. The caller assigns it to contentLayout.
     */
    private fun updateStandingBar(standing: CreditScoreRange, @StringRes resId: Int, scoreStart: Int, scoreEnd: Int, boolCheckForCurrentRange: Boolean, score: Int, @ColorRes secColor: Int, @ColorRes bgColor: Int): Drawable {
        setCreditRangeText(scoreStart, scoreEnd)
        val background = createBackground(secColor, bgColor)
        binding.creditStanding.setText(resId)

        // Outside the band the badge is left as it was: no stroke, text or visibility change.
        if (boolCheckForCurrentRange) {
            applyStandingStroke(standing, score)
        }
        // The bar announces itself as the range text, a space, then the standing label.
        contentDescription = binding.creditRange.text.toString() + " " + binding.creditStanding.text.toString()

        return background
    }

    private fun setCreditRangeText(scoreStart: Int, scoreEnd: Int) {
        binding.creditRange.text = resources.getString(
            R.string.trans_union_credit_range, scoreStart.toString(), scoreEnd.toString()
        )
    }

    /**
     * Draws a 1dp border in the band's section colour around the score badge, sets its text and
     * spoken description, announces it, and makes it visible.
     */
    private fun applyStandingStroke(standing: CreditScoreRange, score: Int) {
        // creditScore's background must be a GradientDrawable for the stroke to be set.
        val background = binding.creditScore.background as GradientDrawable
        when (standing) {
            CreditScoreRange.POOR -> background.setStroke(dpToPx(1f), ContextCompat.getColor(context, R.color.coral_pink_section))
            CreditScoreRange.FAIR -> background.setStroke(dpToPx(1f), ContextCompat.getColor(context, R.color.orangeish_section))
            CreditScoreRange.GOOD -> background.setStroke(dpToPx(1f), ContextCompat.getColor(context, R.color.maize_section))
            CreditScoreRange.VERY_GOOD -> background.setStroke(dpToPx(1f), ContextCompat.getColor(context, R.color.dark_skyblue_section))
            CreditScoreRange.EXCELLENT -> background.setStroke(dpToPx(1f), ContextCompat.getColor(context, R.color.aqua_marine_section))
        }
        binding.creditScore.apply {
            text = score.toString()
            contentDescription =
                context.getString(R.string.trans_union_your_score_accessibility, score.toString())
            // Spoken immediately, not only when the view receives focus.
            announceForAccessibility(contentDescription)
            visibility = View.VISIBLE
        }
    }

    /**
     * The bounds are fixed per band: 300–692, 693–742, 743–789, 790–832 and 833–900. For example,
     * GOOD with 750 passes 743..789, so the badge shows 750. FAIR with 750 fails 693..742, so the
     * fair band is drawn without a badge. A score below 300 or above 900 never gets a badge.
     */
    fun showScoreStanding(standingRange: CreditScoreRange, score: Int) {
        val result = when (standingRange) {
            CreditScoreRange.POOR -> updateStandingBar(
                CreditScoreRange.POOR, R.string.trans_union_credit_rating_poor, 300, 692,
                score in 300..692, score, R.color.coral_pink_section, R.color.coral_pink_bg
            )
            CreditScoreRange.FAIR -> updateStandingBar(
                CreditScoreRange.FAIR, R.string.trans_union_credit_rating_fair, 693, 742,
                score in 693..742, score, R.color.orangeish_section, R.color.orangeish_bg
            )
            CreditScoreRange.GOOD -> updateStandingBar(
                CreditScoreRange.GOOD, R.string.trans_union_credit_rating_good, 743, 789,
                score in 743..789, score, R.color.maize_section, R.color.maize_bg
            )
            CreditScoreRange.VERY_GOOD -> updateStandingBar(
                CreditScoreRange.VERY_GOOD, R.string.trans_union_credit_rating_veryGood, 790, 832,
                score in 790..832, score, R.color.dark_skyblue_section, R.color.dark_skyblue_bg
            )
            CreditScoreRange.EXCELLENT -> updateStandingBar(
                CreditScoreRange.EXCELLENT, R.string.trans_union_credit_rating_excellent, 833, 900,
                score in 833..900, score, R.color.aqua_marine_section, R.color.aqua_marine_bg
            )
        }
        // The background is applied only after updateStandingBar returns, so it replaces whatever
        // the previous call set.
        binding.contentLayout.background = result
    }
}
