/*
 * Shows where the user's credit score stands, using the score and rank passed as navigation
 * arguments. Once the view exists, the title bar gets a back action and populateScore fills two
 * styled texts and five range bars. Both steps read binding, so they run only after
 * super.onViewCreated. The score and percentage are getters over navArgs, so each use reads the
 * arguments again.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui2.BasePresenter
import com.mivaria.banking.R
import app.ui.binding.MeldeDorWhereYouStandBinding
import app.fonts.AppFonts
import service.factories.MeldeDorUserScoreStandingFragmentArgs
import app.text.SpannableBuilder
import app.util.defaultIfNull

class MeldeDorUserScoreStandingFragment : BaseFragment<BasePresenter<*>, MeldeDorWhereYouStandBinding>() {

    private val navArgs: MeldeDorUserScoreStandingFragmentArgs by navArgs()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MeldeDorWhereYouStandBinding
        get() = MeldeDorWhereYouStandBinding::inflate

    /**
     * Builds the score label from the localized prefix in the regular font, followed by the score
     * number in the default font, both in high emphasis.
     */
    private fun populateScore() {
        val builder = SpannableBuilder(requireContext())
        val yourScoreString = requireContext().getString(R.string.trans_union_your_score)
        builder.appendTextWithSpans(
            yourScoreString,
            builder.createColorSpan(R.color.HighEmphasis),
            builder.createTypefaceSpan(AppFonts.getRegularFont(requireContext()))
        )
            .appendTextWithSpans(
                score.toString(),
                builder.createTypefaceSpan(AppFonts.getDefaultFont(requireContext())),
                builder.createColorSpan(R.color.HighEmphasis)
            )
        binding.yourScore.text = builder
        /*Create the description of the score*/
        val descBuilder = SpannableBuilder(context)
        // The percentage sits in high emphasis between the two description parts, which are in
        // medium emphasis. For a rank of 42.5 the middle reads 42.50%, but the decimal separator
        // follows the device locale because format uses the default locale.
        descBuilder.appendTextWithSpans(
            getString(R.string.trans_union_your_score_desc_part1),
            descBuilder.createColorSpan(R.color.MediumEmphasis),
            descBuilder.createTypefaceSpan(AppFonts.getDefaultFont(requireContext()))
        ).appendTextWithSpans(
            "%.2f".format(scorePercent) + "%",
            descBuilder.createTypefaceSpan(AppFonts.getRegularFont(requireContext())),
            descBuilder.createColorSpan(R.color.HighEmphasis)
        ).appendTextWithSpans(
            getString(R.string.trans_union_your_score_desc_part2),
            descBuilder.createTypefaceSpan(AppFonts.getDefaultFont(requireContext())),
            descBuilder.createColorSpan(R.color.MediumEmphasis)
        )
        binding.yourScoreDesc.text = descBuilder
        /*Show the score standing*/
        binding.poorBar
            .showScoreStanding(CreditScoreStandingsBar.CreditScoreRange.POOR, score)
        binding.fairBar
            .showScoreStanding(CreditScoreStandingsBar.CreditScoreRange.FAIR, score)
        binding.goodBar
            .showScoreStanding(CreditScoreStandingsBar.CreditScoreRange.GOOD, score)
        binding.veryGoodBar
            .showScoreStanding(CreditScoreStandingsBar.CreditScoreRange.VERY_GOOD, score)
        binding.excellentBar
            .showScoreStanding(CreditScoreStandingsBar.CreditScoreRange.EXCELLENT, score)
    }

    private val score: Int get() = navArgs.creditScore
    /**
     * popularRank is converted to Double before the fallback is applied, and the result feeds only
     * the percentage text in the description.
     */
    private val scorePercent: Double get() = navArgs.popularRank.toDouble().defaultIfNull(0.0)

    private fun setupTitleBar() {
        // The left icon pops this screen off the navigation stack.
        binding.titleBar.setLeftIcon(onClickListener = { navController.navigateUp() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        populateScore()
    }
}
