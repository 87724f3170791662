/*
 * Shows a rewards account's details, taking all input from navigation arguments and branching on
 * rewardsType. For "Cashback" it asks the presenter to parse the earned amount, and for "Scene" it
 * restyles the header and tip and asks the presenter for title and movie data. Other values only
 * record the tracking event. The presenter answers through CashBackView callbacks. Each row
 * callback adds a new AccountInfoView to infoListContainer and never clears it, so repeated calls
 * produce duplicate rows.
 */
package com.mivaria.nova.details.rewards

import accounts.AccountInfoView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.inject.repository.AccountRewardsInfoFragmentArgs
import app.inject.repository.CashBackPresenter
import app.inject.repository.CashBackView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mivaria.banking.R
import app.ui.binding.AccountRewardsBinding as FragmentAccountRewardsBinding
import app.fonts.AppFonts
import app.log.Logger2
import app.rewards.CashbackTier
import app.text.SpannableBuilder
import app.ui.util.openUrlResource
import com.google.gson.reflect.TypeToken

class AccountRewardsInfoFragment :
    BaseFragment<CashBackPresenter, FragmentAccountRewardsBinding>(),
    CashBackView {
    private val navArgs: AccountRewardsInfoFragmentArgs by navArgs()
    private val membershipNumber: String?
        get() = navArgs.sceneNumber
    private val programName: String?
        get() = navArgs.pointsBalance

    private val accountId: String?
        get() = navArgs.cashBackEarnedAmount

    /**
     * Parsed again on every read with a new Gson instance. A null or empty argument gives an empty
     * list, and malformed JSON is logged and also gives an empty list, so callers never see the
     * syntax error.
     */
    private val rewardsTiers: List<CashbackTier>
        get() {
            val stringArray = navArgs.cashBackTierList
            val gson = Gson()
            return try {
                if (stringArray == null || stringArray.isEmpty()) {
                    emptyList()
                } else {
                    gson.fromJson(stringArray, RewardsListTypeToken().type)
                }
            } catch (e: JsonSyntaxException) {
                Logger2.e(e)
                emptyList()
            }
        }

    /**
     * A missing rewardType falls back to "Cashback", so the cash-back branch runs by default.
     */
    private val rewardsType: String
        get() = navArgs.rewardType ?: "Cashback"
    private val pointsValue: Int
        get() = navArgs.numFreeMovies

    override val presenterClass: Class<CashBackPresenter> = CashBackPresenter::class.java

    // Captures the generic list type for Gson deserialization.
    internal class RewardsListTypeToken : TypeToken<List<CashbackTier>>() {}

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountRewardsBinding
        get() = FragmentAccountRewardsBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking runs for every reward type before the branch, including types that get no
        // further setup.
        presenter.trackRewardSelected(rewardsType)
        if ("Cashback" == rewardsType) {
            presenter.parseAmount(accountId)
        } else if ("Scene" == rewardsType) {
            showSceneRewards()
        }
    }

    /**
     * Changes the title bar, heading and icon to the Scene variant, then asks the presenter for
     * the program title and the free-movie count.
     */
    private fun showSceneRewards() = with(binding) {
        titleBar.setTitleBarTextRes(R.string.scene_rewards_title)
        titleBar.initialize()
        earnedTitle.text = getString(R.string.scene_rewards_title)
        rewardsIcon.setImageResource(R.drawable.icon_scene_36dp)
        presenter.setTitle(programName)
        presenter.setNumFreeMovies(pointsValue)
        // The same builder also creates the spans. Only the calculator phrase gets the app font
        // and the UiEmphasis colour, and plain spaces separate it from the text on each side.
        val sceneCalculator = SpannableBuilder(context)
        sceneCalculator.appendText(getString(R.string.scene_rewards_use_the))
            .appendText(getString(R.string.unicode_space))
            .appendTextWithSpans(
                getString(R.string.scene_rewards_scene_calculator),
                sceneCalculator.createTypefaceSpan(
                    AppFonts.getTypeface(binding.root.context)
                ),
                sceneCalculator.createColorSpan(R.color.UiEmphasis)
            )
            .appendText(getString(R.string.unicode_space))
            .appendText(getString(R.string.scene_rewards_to_see_points))
        buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
        buddyTip.setDescription(sceneCalculator)
        // Tapping the tip calls presenter.onStart rather than opening anything directly.
        buddyTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onStart()
            }
        })
    }

    /**
     * Adds a single row that shows the membership number as both its content and its accessibility
     * description.
     */
    override fun showEmptyState() {
        val mainAccountInfo = AccountInfoView(context)
        mainAccountInfo.setTitle(getString(R.string.scene_rewards_membership_number))
        mainAccountInfo.setContent(membershipNumber)
        mainAccountInfo.setMoreInfoContentDescription(membershipNumber)
        binding.infoListContainer.addView(mainAccountInfo)
    }

    override fun showAmountInfo(
        amount: String?,
        contentDescription: String,
        tooltip: CharSequence
    ) = with(binding) {
        earnedTotalAmount.text = amount
        earnedTotalAmount.contentDescription = contentDescription
        buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
        val buddyTipString = SpannableBuilder(context)
        buddyTipString.append(tooltip)
        buddyTip.setDescription(buddyTipString)
        buddyTip.visibility = View.VISIBLE
        titleBar.setTitleBarTextRes(R.string.rewards_cash_back_title_earned)
        titleBar.initialize()
        // Reading rewardsTiers here deserializes the tier JSON at this point, and bad input gives
        // an empty list.
        presenter.showCashBackTiers(rewardsTiers)
    }

    /**
     * Adds one row per call, with the tier name put into the title format string.
     */
    override fun showCashBackTier(
        name: String,
        amount: String,
        contentDescription: String
    ) {
        val cashbackTierView = AccountInfoView(context)
        cashbackTierView.setTitle(getString(R.string.rewards_cash_back_tier_title, name))
        cashbackTierView.setContent(amount)
        cashbackTierView.setMoreInfoContentDescription(contentDescription)
        binding.infoListContainer.addView(cashbackTierView)
    }

    /**
     * The visible text uses a format resource. The spoken description is built separately: for an
     * amount of "1,200" it reads "1,200", a space, then the points word.
     */
    override fun showTitle(amount: String) = with(binding) {
        earnedTotalAmount.text = getString(R.string.scotia_rewards_points_format, amount)
        val pointBalanceDesc = SpannableBuilder(context)
        pointBalanceDesc.appendText(amount)
            .appendText(getString(R.string.unicode_space))
            .appendText(getString(R.string.scotia_rewards_points))
        earnedTotalAmount.contentDescription = pointBalanceDesc
    }

    /**
     * getQuantityString uses numberFreeMovies twice, once to choose the plural form and once as
     * the number inserted into it. The same text serves as both the content and its description.
     */
    override fun showFreeMovies(numberFreeMovies: Int) {
        val mainAccountInfo = AccountInfoView(context)
        mainAccountInfo.apply {
            setTitle(getString(R.string.scene_rewards_movies_earned))
            setContent(
                resources.getQuantityString(
                    R.plurals.freeMovies,
                    numberFreeMovies,
                    numberFreeMovies
                )
            )
            setMoreInfoContentDescription(
                resources.getQuantityString(
                    R.plurals.freeMovies,
                    numberFreeMovies,
                    numberFreeMovies
                )
            )
        }
        binding.infoListContainer.addView(mainAccountInfo)
    }

    override fun showContent() {
        // Opens the link stored in the Scene calculator link resource.
        openUrlResource(context, R.string.scene_rewards_scene_calculator_link)
    }
}
