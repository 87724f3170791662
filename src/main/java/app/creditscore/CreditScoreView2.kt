/*
 * Renders a credit score card: a styled block with the last and next update dates, a progress
 * component driven by the score, and a colored rating badge. setData is the only entry point. It
 * builds the date text, sets the progress value and calls setRatingString, which uses
 * setCreditStandingRatingText and setBackgroundTint to pick the text, color and tint from score
 * bands. The same bands (693–742, 743–789, 790–832, 833–900) are checked again in setData for the
 * spoken description, so changing a band means changing both places. A null model makes setData do
 * nothing.
 */
package app.creditscore

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.credit.CreditScoreResponseUiModel
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.CreditScoreProgressBinding
import com.mivaria.banking.R
import com.mivaria.nova.home.myupdates.meldedor.CreditScoreProgressComponent
import app.log.Logger2
import java.text.ParseException
import kotlin.ranges.IntRange as ScoreRange

/**
 * Class that renders the Your Credit Score section
 */
class CreditScoreView2 @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Inflating with attachToParent set to true adds the layout as this FrameLayout's child, so no
     * separate addView call is needed.
     */
    private val binding =
        CreditScoreProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: HalfCircleGraphUiModel?) {
        if (data != null) {
            if (data.nextUpdate != null) {
                try {
                    val spannableBuilder = SpannableBuilder(context)
                    val appFonts = AppFonts

                    // The updated line and its trailing newline are written only when the response
                    // carries a lastUpdate, but the text shown comes from the model's separate
                    // updated field.
                    if (data.creditScoreResponseUiModel?.lastUpdate != null) {
                        spannableBuilder.appendResourceWithSpans(
                            R.string.trans_union_updated,
                            spannableBuilder.createColorSpan(R.color.MediumEmphasis),
                            spannableBuilder.createTypefaceSpan(appFonts.getRegularFont(context))
                        )
                        spannableBuilder.appendTextWithSpans(
                            data.updated,
                            spannableBuilder.createTypefaceSpan(appFonts.getDefaultFont(context)),
                            spannableBuilder.createColorSpan(R.color.MediumEmphasis)
                        )
                        spannableBuilder.appendString(R.string.newline)
                    }
                    spannableBuilder.appendResourceWithSpans(
                        R.string.trans_union_next_update,
                        spannableBuilder.createColorSpan(R.color.MediumEmphasis),
                        spannableBuilder.createTypefaceSpan(appFonts.getRegularFont(context))
                    )

                    spannableBuilder.appendTextWithSpans(
                        data.nextUpdate,
                        spannableBuilder.createTypefaceSpan(appFonts.getDefaultFont(context)),
                        spannableBuilder.createColorSpan(R.color.MediumEmphasis)
                    )
                    // The same spanned text is used as the content description, so screen readers
                    // hear the dates. The view is made visible only here, so with no nextUpdate it
                    // keeps its layout visibility.
                    binding.updateDates.text = spannableBuilder
                    binding.updateDates.contentDescription = spannableBuilder
                    binding.updateDates.visibility = View.VISIBLE

                } catch (e: ParseException) {
                    // A ParseException skips the remaining text and visibility steps, but the
                    // progress and description work below still runs.
                    Logger2.e(e)
                }

            }


            with(binding) {

                progressComponent.setDotWidthDp(18)
                // Progress and the rating badge change only when a score is present; with a null
                // score they keep whatever they showed before.
                data.creditScoreResponseUiModel?.creditScore?.let {
                    progressComponent.setCurrentProgress(it)
                    setRatingString(it)
                }

                // A new listener is attached on every setData call, and it only logs.
                progressComponent.setOnProgressChangeListener(AnimationProgressListener())

                // The description has two parts: the score announcement, then a rating phrase
                // added only for scores above 692.
                val accessibilityDescription = StringBuilder()
                data.creditScoreResponseUiModel?.creditScore?.let { score ->
                    accessibilityDescription.append(
                        progressComponent.context.getString(
                            R.string.trans_union_score_announce_1, score
                        )
                    )
                }

                // A score of 760 falls in 743–789 and picks the good rating. A score above 900
                // matches no band and keeps unicode_space, which is still passed into the second
                // announcement.
                if (data.creditScoreResponseUiModel?.creditScore != null && data.creditScoreResponseUiModel.creditScore > 692) {
                    var creditRating: Int = R.string.unicode_space
                    val creditScore = data.creditScoreResponseUiModel.creditScore

                    when {
                        ScoreRange(693, 742).contains(creditScore) -> creditRating =
                            R.string.trans_union_credit_rating_fair
                        ScoreRange(743, 789).contains(creditScore) -> creditRating =
                            R.string.trans_union_credit_rating_good
                        ScoreRange(790, 832).contains(creditScore) -> creditRating =
                            R.string.trans_union_credit_rating_veryGood
                        ScoreRange(833, 900).contains(creditScore) -> creditRating =
                            R.string.trans_union_credit_rating_excellent
                    }

                    accessibilityDescription.append(
                        progressComponent.context.getString(
                            R.string.trans_union_score_announce_2,
                            progressComponent.resources.getString(creditRating)
                        )
                    )
                }

                // With no score the builder stays empty, so the content description becomes empty
                // text.
                progressComponent.contentDescription = accessibilityDescription
            }
        }
    }

    /**
     * Listener that logs the progress of the credit score animation.
     */
    class AnimationProgressListener : CreditScoreProgressComponent.OnProgressChangeListener {

        /**
         * %.0f rounds both values to whole numbers: current 712.6 and max 900.0 log as "Current:
         * 713, max: 900".
         */
        override fun onProgressChanged(current: Double, max: Double) {
            val progressString = String.format("Current: %1$.0f, max: %2$.0f", current, max)
            Logger2.debug("Credit Score Animation progress$progressString")
        }
    }

    /**
     * Set the rating string.
     */
    fun setRatingString(creditScore: Int) {
        // Public wrapper around the private band logic; setData calls it whenever a score exists.
        setCreditStandingRatingText(creditScore)
    }

    /**
     * Set proper text, color depending on the credit score value.
     *
     * @param creditScore current credit score value.
     */
    private fun setCreditStandingRatingText(creditScore: Int) {
        // Bands are tested in ascending order, so each branch covers the scores above the previous
        // bound: 700 fails the 692 test and lands in the fair branch.
        var creditRating = R.string.unicode_space

        when {
            // Scores of 692 or less hide the badge, and the text update at the end is skipped for
            // them.
            creditScore <= 692 -> {
                binding.ratingText.visibility = View.GONE
            }
            creditScore <= 742 -> {
                creditRating = R.string.trans_union_credit_rating_fair
                // Every band uses the same CardKeyline tint; only the text color differs per band.
                setBackgroundTint(R.color.CardKeyline)
                binding.ratingText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.badge_burnt_siena
                    )
                )
            }
            creditScore <= 789 -> {
                creditRating = R.string.trans_union_credit_rating_good
                setBackgroundTint(R.color.CardKeyline)
                binding.ratingText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.badge_hazel
                    )
                )
            }
            creditScore <= 832 -> {
                creditRating = R.string.trans_union_credit_rating_veryGood
                setBackgroundTint(R.color.CardKeyline)
                binding.ratingText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.badge_ocean_blue
                    )
                )
            }
            creditScore <= 900 -> {
                creditRating = R.string.trans_union_credit_rating_excellent
                setBackgroundTint(R.color.CardKeyline)
                binding.ratingText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.badge_blue_green
                    )
                )
            }
        }

        // Text and visibility are set only above 692. A score over 900 matches no branch, so it
        // shows unicode_space with the previous color and tint.
        if (creditScore > 692) {
            binding.ratingText.setText(creditRating)
            binding.ratingText.visibility = View.VISIBLE
        }
    }

    private fun setBackgroundTint(colorBackgroundTint: Int) {
        // getColor resolves the resource against the context's theme, and valueOf wraps it in a
        // single-color list, so the tint is the same in every view state.
        val color = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                colorBackgroundTint
            )
        )

        binding.ratingText.backgroundTintList = color
    }

    /**
     * Input for setData: nextUpdate gates the whole date block, updated is the text shown after
     * the updated label, and the score sits inside the response model.
     */
    data class HalfCircleGraphUiModel(
        val creditScoreResponseUiModel: CreditScoreResponseUiModel?,
        val nextUpdate: String?,
        val updated: String?
    )

    companion object
}
