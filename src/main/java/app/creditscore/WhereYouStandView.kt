/*
 * Shows where a credit score stands: a styled summary sentence with the population rank, followed
 * by five standing bars. setData first builds the summary through setSummaryHeaderText. It then
 * passes the same score to each bar together with that bar's own range constant, and each bar
 * decides how to show the score against its range. A null model changes nothing.
 */
package app.creditscore

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.MeldeDorWhereYouStandBinding
import com.mivaria.banking.R
import com.mivaria.nova.home.myupdates.meldedor.CreditScoreStandingsBar

/**
 * Where you stand section
 */
class WhereYouStandView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    private val binding =
        MeldeDorWhereYouStandBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(dataModel: WhereYouStandUiModel?) {
        dataModel?.let {
            setSummaryHeaderText(dataModel)
            binding.poorBar.showScoreStanding(
                CreditScoreStandingsBar.CreditScoreRange.POOR, dataModel.creditScore
            )
            binding.fairBar.showScoreStanding(
                CreditScoreStandingsBar.CreditScoreRange.FAIR, dataModel.creditScore
            )
            binding.goodBar.showScoreStanding(
                CreditScoreStandingsBar.CreditScoreRange.GOOD, dataModel.creditScore
            )
            binding.veryGoodBar.showScoreStanding(
                CreditScoreStandingsBar.CreditScoreRange.VERY_GOOD, dataModel.creditScore
            )
            binding.excellentBar.showScoreStanding(
                CreditScoreStandingsBar.CreditScoreRange.EXCELLENT, dataModel.creditScore
            )
        }
    }

    /**
     * Builds the styled summary text, highlighting the population rank.
     */
    private fun setSummaryHeaderText(dataModel: WhereYouStandUiModel) {
        // The sentence is built from three spans appended in order: lead text, the rank, then
        // closing text. Only the rank uses HighEmphasis and the regular font.
        val spannableBuilder = SpannableBuilder(context)

        val part1 = context.getString(R.string.trans_union_your_score_desc_part1)
        val appFonts = AppFonts

        spannableBuilder.appendTextWithSpans(
            part1,
            spannableBuilder.createColorSpan(R.color.MediumEmphasis),
            spannableBuilder.createTypefaceSpan(appFonts.getDefaultFont(context))
        )

        // Formatting uses two decimals and the default locale: a rank of 12.3456 becomes "12.35%",
        // and in locales with a comma separator it becomes "12,35%".
        val percentage = String.format("%.2f", dataModel.populationRank)
        val number = "$percentage%"
        spannableBuilder.appendTextWithSpans(
            number,
            spannableBuilder.createTypefaceSpan(appFonts.getRegularFont(context)),
            spannableBuilder.createColorSpan(R.color.HighEmphasis)
        )

        val part2 = context.getString(R.string.trans_union_your_score_desc_part2)
        spannableBuilder.appendTextWithSpans(
            part2,
            spannableBuilder.createTypefaceSpan(appFonts.getDefaultFont(context)),
            spannableBuilder.createColorSpan(R.color.MediumEmphasis)
        )

        binding.yourScoreDesc.text = spannableBuilder
    }

    /**
     * where you stand data model
     */
    data class WhereYouStandUiModel(val creditScore: Int, val populationRank: Double)

}
