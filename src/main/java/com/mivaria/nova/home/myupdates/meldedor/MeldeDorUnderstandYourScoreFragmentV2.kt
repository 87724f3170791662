/*
 * Shows a screen explaining the credit score through up to four expandable factor cards and a
 * learn-more card. After the view is created, the title bar's back icon is wired and the presenter
 * is told the screen loaded. refreshCreditScore, an override from the consent view interface,
 * reads a JSON list of integer factor ids from the navigation arguments and binds one card per id.
 * Each card's description string comes from the category lookup. Tapping a card runs a short
 * chevron fade, shows or hides its description and updates its spoken action label.
 */
package com.mivaria.nova.home.myupdates.meldedor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import app.log.Logger2
import app.mfa.Directions
import app.navigator.destination.NavigationTarget
import app.ui.binding.MeldeDorUnderstandYourScoreBinding
import app.ui2.BaseFragment
import accessibility.DescriptionClickDelegate
import service.factories.MeldeDorConsentView
import service.factories.MeldeDorUnderstandYourScoreFragmentV2Args
import service.factories.MeldeDorUnderstandYourScorePresenter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R

class MeldeDorUnderstandYourScoreFragmentV2 :
    BaseFragment<MeldeDorUnderstandYourScorePresenter, MeldeDorUnderstandYourScoreBinding>(),
    MeldeDorConsentView {

    private val viewModelClass = MeldeDorUnderstandYourScorePresenter::class.java

    private val args: MeldeDorUnderstandYourScoreFragmentV2Args by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        // The back listener is attached before the presenter is notified, so it is in place
        // whatever loading triggers.
        presenter.onScreenLoaded()
    }

    override val bindingInflater get() =
        { i: LayoutInflater, p: ViewGroup?, a: Boolean ->
            MeldeDorUnderstandYourScoreBinding.inflate(
                i,
                p,
                a
            )
        }

    override val presenterClass get() = viewModelClass

    /**
     * parseFactorIds re-parses the JSON on every call. Any size other than 1 to 4 binds no factor
     * card and leaves all four cards as the layout set them. This includes 0 for null, empty or
     * malformed input, and also 5 or more. For example, "[5,42]" binds card 1 with 5 and card 2
     * with 42, and cards 3 and 4 are untouched. The learn-more card is bound in every case.
     */
    override fun refreshCreditScore() = with(binding) {

        when (parseFactorIds().size) {
            1 -> {
                bindCard(meldeDorScoreFactorsCard1, parseFactorIds()[0])
            }
            2 -> {
                bindCard(meldeDorScoreFactorsCard1, parseFactorIds()[0])
                bindCard(meldeDorScoreFactorsCard2, parseFactorIds()[1])
            }
            3 -> {
                bindCard(meldeDorScoreFactorsCard1, parseFactorIds()[0])
                bindCard(meldeDorScoreFactorsCard2, parseFactorIds()[1])
                bindCard(meldeDorScoreFactorsCard3, parseFactorIds()[2])
            }
            4 -> {
                bindCard(meldeDorScoreFactorsCard1, parseFactorIds()[0])
                bindCard(meldeDorScoreFactorsCard2, parseFactorIds()[1])
                bindCard(meldeDorScoreFactorsCard3, parseFactorIds()[2])
                bindCard(meldeDorScoreFactorsCard4, parseFactorIds()[3])
            }
        }

        bindLearnMoreCard()
    }

    private fun setupTitleBar() = with(binding) {
        // The left icon does not pop the screen here. It tracks a tooltip click and opens help
        // search with the same link as the learn-more card.
        titleBar.setLeftIconBackListener {
            presenter.trackToolTipClicked()
            navigateTo(
                NavigationTarget.SEARCH_HELP,
                Directions.actionToSearchHelp(getString(R.string.meldedor_learn_about_credit_score_link))
            )
        }
    }

    // The factor ids arrive as a JSON array string in the navigation arguments
    private fun parseFactorIds(): List<Int> =
        try {
            // A null or empty string yields no ids, so no factor card is bound.
            if (args.scoreFactorMappingArray.isNullOrEmpty()) {
                emptyList()
            } else {
                // The anonymous TypeToken subclass keeps the List<Int> element type that Gson
                // needs, which a plain class literal would lose to erasure.
                val gsonListType = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(
                    args.scoreFactorMappingArray,
                    gsonListType
                )
            }
        } catch (e: JsonSyntaxException) {
            // Only a JSON syntax error is caught. It is logged and treated as an empty list, so
            // the screen still shows the learn-more card.
            Logger2.e(e)
            emptyList()
        }

    /**
     * Ids outside 1..55 hide the card, for example 0 or 56. A valid id sets the title from the raw
     * id and the description from its category. The accessibility label is set for the card's
     * current state before the click listener is attached.
     */
    private fun bindCard(cardComponent: ScoreFactorsCardComponent, factorId: Int) {
        if (isValidFactor(factorId)) {
            cardComponent.setCardTitle(factorId)
            cardComponent.setCardDescription(titleResForCategory(factorId))
            updateAccessibility(cardComponent)
            cardComponent.setOnClickListener {
                toggleCard(
                    cardComponent
                )
            }
            cardComponent.visibility = View.VISIBLE
        } else {
            cardComponent.visibility = View.GONE
        }
    }

    private fun bindLearnMoreCard() = with(binding) {
        meldeDorLearnAboutCreditScore.setTitleAndIcon(
            getString(R.string.trans_union_learn_about_credit_store),
            R.drawable.icon_buddy_tip_bulb_v2
        )
        meldeDorLearnAboutCreditScore.hideChevron()
        meldeDorLearnAboutCreditScore.removeElevation()
        meldeDorLearnAboutCreditScore.setOnClickListener {
            navigateTo(
                NavigationTarget.SEARCH_HELP,
                Directions.actionToSearchHelp(getString(R.string.meldedor_learn_about_credit_score_link))
            )
            presenter.trackLearnAboutScoreClicked()
        }
        meldeDorLearnAboutCreditScore.visibility = View.VISIBLE
    }

    /**
     * Inclusive on both ends, so 1 and 55 pass and 0 does not.
     */
    private fun isValidFactor(factorId: Int): Boolean =
        (factorId in 1..MAX_ID_VALUE)

    @StringRes
    private fun titleResForCategory(factorId: Int) =
        when (categoryOf(factorId)) {
            CATEGORY_TOO_FEW_ACCOUNTS ->
                R.string.trans_union_factors_TooFewAccounts
            CATEGORY_TOO_MUCH_DEBT ->
                R.string.trans_union_factors_TooMuchDebt
            CATEGORY_NOT_ENOUGH_ACTIVITY ->
                R.string.trans_union_factors_NotEnoughActivity
            CATEGORY_DEROGATORY_RECORDS ->
                R.string.trans_union_factors_DerogatoryRecords
            CATEGORY_TOO_MANY_ACCOUNTS ->
                R.string.trans_union_factors_TooManyAccounts
            else -> R.string.common_unavailable
        }

    // Maps a score factor id to its category, or -1 if it belongs to none
    private fun categoryOf(factorId: Int) =
        when {
            // First match wins, but the five lists are disjoint, so the order does not change the
            // result. For example, 37 makes tooMuchDebtCategory return 5, which maps to the
            // TooMuchDebt string.
            tooMuchDebtCategory(factorId) != -1 -> CATEGORY_TOO_MUCH_DEBT
            notEnoughActivityCategory(factorId) != -1 -> CATEGORY_NOT_ENOUGH_ACTIVITY
            tooFewAccountsCategory(factorId) != -1 -> CATEGORY_TOO_FEW_ACCOUNTS
            derogatoryRecordsCategory(factorId) != -1 -> CATEGORY_DEROGATORY_RECORDS
            tooManyAccountsCategory(factorId) != -1 -> CATEGORY_TOO_MANY_ACCOUNTS
            else -> -1
        }

    /**
     * Each helper returns its category constant on a match and -1 otherwise, the sentinel
     * categoryOf compares against.
     */
    private fun tooFewAccountsCategory(factorId: Int): Int =
        when (factorId) {
            19, 21, 22, 26, 27, 28, 29, 30, 31, 32, 33, 35 -> CATEGORY_TOO_FEW_ACCOUNTS
            else -> -1
        }

    private fun tooMuchDebtCategory(factorId: Int) =
        when (factorId) {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 37, 38, 39, 40, 41, 55 -> CATEGORY_TOO_MUCH_DEBT
            else -> -1
        }

    private fun notEnoughActivityCategory(factorId: Int) =
        when (factorId) {
            13, 14, 15, 16, 17, 18, 20, 23, 24, 25, 34, 36 -> CATEGORY_NOT_ENOUGH_ACTIVITY
            else -> -1
        }

    private fun derogatoryRecordsCategory(factorId: Int) =
        when (factorId) {
            42, 43, 44, 45, 46, 47, 48, 49, 50, 52 -> CATEGORY_DEROGATORY_RECORDS
            else -> -1
        }

    private fun tooManyAccountsCategory(factorId: Int) =
        when (factorId) {
            51, 53, 54 -> CATEGORY_TOO_MANY_ACCOUNTS
            else -> -1
        }

    private fun toggleCard(cardComponent: ScoreFactorsCardComponent) {
        // Collapsing fades the up chevron out and the down chevron in, then hides the description.
        // The expanded flag is flipped right away rather than when the fade ends, so a quick
        // second tap sees the new state.
        if (cardComponent.isExpanded()) {
            animateSwap(
                cardComponent,
                cardComponent.getViewMeldeDorScoreFactorsCardBinding().meldedorChevronUp,
                cardComponent.getViewMeldeDorScoreFactorsCardBinding().meldedorChevronDown
            ) { card: ScoreFactorsCardComponent ->
                card.getViewMeldeDorScoreFactorsCardBinding().scoreFactorsCardDescription.visibility =
                    View.GONE
            }
            cardComponent.setIsExpanded(false)
        } else {
            animateSwap(
                cardComponent,
                cardComponent.getViewMeldeDorScoreFactorsCardBinding().meldedorChevronDown,
                cardComponent.getViewMeldeDorScoreFactorsCardBinding().meldedorChevronUp
            ) { card: ScoreFactorsCardComponent ->
                val description = card.getViewMeldeDorScoreFactorsCardBinding().scoreFactorsCardDescription
                card.getViewMeldeDorScoreFactorsCardBinding().scoreFactorsCardDescription.visibility =
                    View.VISIBLE
                // The description is passed as both child and focused view, reporting it as
                // focused to the card and its parents.
                card.requestChildFocus(
                    description,
                    card.getViewMeldeDorScoreFactorsCardBinding().scoreFactorsCardDescription
                )
            }
            cardComponent.setIsExpanded(true)
        }

        // Runs after the flag is flipped, so the label names the action the next tap will perform.
        updateAccessibility(cardComponent)
    }

    private fun updateAccessibility(cardComponent: ScoreFactorsCardComponent) {
        // An expanded card announces collapse_card and a collapsed one announces expand_card.
        val accessibilityText = resources.getString(
            if (cardComponent.isExpanded()) R.string.collapse_card else R.string.expand_card
        )
        cardComponent.accessibilityDelegate =
            DescriptionClickDelegate(accessibilityText)
    }

    // Fades swapOut, then fades swapIn in and runs the callback; nothing after the fade-out without a callback
    private fun animateSwap(
        cardComponent: ScoreFactorsCardComponent,
        swapOut: View?,
        swapIn: View?,
        callback: ScoreCardCallback?
    ) {
        // Each fade phase lasts 10 ms, so the whole swap takes about 20 ms.
        val duration: Long = 10

        swapOut?.animate()
            ?.alpha(0f)
            ?.setDuration(duration)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (callback != null) {
                        if (swapIn != null) {
                            // swapIn is made visible at alpha 0 before fading, or it would flash
                            // at full opacity. Its end listener pins alpha at 1.
                            swapIn.visibility = View.VISIBLE
                            swapIn.alpha = 0f
                            swapIn.animate()
                                .alpha(1f)
                                .setDuration(duration)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        swapIn.alpha = 1f
                                    }
                                })
                        }
                        // The callback runs as soon as the fade-in starts, not when it finishes.
                        // swapOut stays visible at alpha 0.
                        callback.accept(cardComponent)
                    }
                }
            })
    }

    /**
     * As a fun interface it lets toggleCard pass plain lambdas as the callback.
     */
    fun interface ScoreCardCallback {
        fun accept(cardComponent: ScoreFactorsCardComponent)
    }

    companion object {
        /**
         * Upper bound used by isValidFactor, and the highest id in the category lists.
         */
        private const val MAX_ID_VALUE: Int = 55

        /**
         * These codes are only compared inside this class, with -1 meaning no category, so they
         * must stay distinct from each other and from -1.
         */
        private const val CATEGORY_TOO_FEW_ACCOUNTS = 7
        private const val CATEGORY_TOO_MUCH_DEBT = 5
        private const val CATEGORY_NOT_ENOUGH_ACTIVITY = 6
        private const val CATEGORY_DEROGATORY_RECORDS = 8
        private const val CATEGORY_TOO_MANY_ACCOUNTS = 9
    }
}
