/*
 * Shows a rewards summary screen and acts as the view that its presenter drives. onViewCreated
 * decodes the reward-account list from the navigation arguments as JSON, passes it with the
 * portfolio balance to presenter.showSummary, then builds the number formatter and sets the expand
 * button labels. The presenter answers through the overridden methods, which toggle sections,
 * render one row per account, show error dialogs and wire click callbacks. Before it navigates to
 * the web screen, the presenter's response is stored in FlowRegistry, keyed by its class, so the
 * web fragment can read it back.
 */
package com.mivaria.nova.details.rewards

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.credit.redeem.RedeemRewardsResponse
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.format.AccountNumberFormatter
import app.inject.repository.ScotiaRewardsInfoFragmentArgs
import app.inject.repository.ScotiaRewardsInfoPresenter
import app.inject.repository.ScotiaRewardsInfoView
import app.log.Logger2
import app.mfa.Directions
import modalerror.ErrorEntry
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.rewards.ScotiaRewardAccount
import app.text.SpannableBuilder
import app.ui.binding.AccountRewardsBinding
import app.ui.binding.RewardsAccountItemBinding
import app.ui.binding.RewardsBinding
import app.ui.util.openUrlResource
import app.ui2.BaseFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.navigator.params.SceneRewardsFlow

class ScotiaRewardsInfoFragment :
    BaseFragment<ScotiaRewardsInfoPresenter, RewardsBinding>(),
    ScotiaRewardsInfoView {
    private val fragmentClass = ScotiaRewardsInfoPresenter::class.java
    private val navArgs: ScotiaRewardsInfoFragmentArgs by navArgs()
    /**
     * An absent accountKey becomes an empty string, so both redeem callbacks always receive a
     * non-null argument.
     */
    val redeemCreditArgument: String get() = navArgs.accountKey.orEmpty()

    /**
     * Assigned in onViewCreated after presenter.showSummary; showAccounts reads it for each row,
     * so rows can only be rendered once this assignment has run.
     */
    private lateinit var accountNumberFormat: AccountNumberFormatter

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> RewardsBinding =
        RewardsBinding::inflate

    override val presenterClass = fragmentClass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rewardsAccountList = try {
            // A null or empty argument is turned into null by takeIf, and orEmpty then turns that
            // into an empty list; for example, "" yields zero accounts rather than a parse
            // attempt.
            navArgs.scotiaRewardAccounts?.takeIf(String::isNotEmpty)?.let { jsonString ->
                val targetType = object : TypeToken<List<ScotiaRewardAccount>>() {}.type
                // The TypeToken keeps the List element type at runtime so Gson builds
                // ScotiaRewardAccount objects; the cast itself is unchecked.
                Gson().fromJson(jsonString, targetType) as List<ScotiaRewardAccount>
            }.orEmpty()
        } catch (e: JsonSyntaxException) {
            Logger2.e(e)
            emptyList<ScotiaRewardAccount>()
        }
        presenter.showSummary(navArgs.portfolioBalance, rewardsAccountList)
        accountNumberFormat = BankingApplication.fromContext(view.context)
            .mainComponent
            .cache

        with(binding.detailsExpandableButton) {
            // The expandable button switches between these two labels as it collapses and expands.
            setCollapsedStringResource(R.string.scotia_rewards_view_more_accounts)
            setExpandedStringResource(R.string.scotia_rewards_view_less_accounts)
        }
    }

    override fun showEmptyAccounts() {
        binding.rewardsAccountListContainer.isGone = true
        binding.rewardsExpandableComponentContainer.isGone = true
    }

    override fun hideLoading() {
        binding.buddyTip.isGone = true
    }

    override fun showAccounts(scotiaRewardsAccountList: List<ScotiaRewardAccount>) {
        // This binding is never attached to the screen; its infoListContainer only serves as the
        // parent for each row's layout params, and it shadows the fragment's binding, which is why
        // the screen's views below are reached through this.binding.
        val binding = AccountRewardsBinding.inflate(LayoutInflater.from(context))

        this.binding.rewardsAccountListContainer.run {
            // Old rows are cleared so that a repeated call replaces the list instead of appending
            // to it; the container stays hidden until hideSpinner shows it.
            removeAllViews()
            visibility = View.GONE
        }

        this.binding.detailsExpandableButton.run {
            collapse()
            // isCollapsed is read when the click happens, so the presenter learns the button's
            // state at that moment.
            setOnClickListener { presenter.setLoading(isCollapsed) }
        }

        for (scotiaRewardAccount in scotiaRewardsAccountList) {
            val item = RewardsAccountItemBinding.inflate(
                LayoutInflater.from(context), binding.infoListContainer, false
            )

            // The name is styled with the default font and is followed by the short account number
            // in plain style.
            val displayNameText = SpannableBuilder(context)
            displayNameText.appendTextWithSpan(
                scotiaRewardAccount.displayName,
                displayNameText.createTypefaceSpan(context?.let(AppFonts::getDefaultFont)),
            )
            displayNameText.appendText(
                getString(R.string.statement_account_item_account_number_format,
                    scotiaRewardAccount.shortAccountNumber))

            item.displayName.run {
                text = displayNameText
                // TalkBack gets the name plus the number spaced out by spaceLastNumericToken, so
                // it is read as separate digits rather than a single figure.
                contentDescription = "${scotiaRewardAccount.displayName} ${
                    getString(
                        R.string.talkback_home_account_number_template,
                        accountNumberFormat.spaceLastNumericToken(scotiaRewardAccount.shortAccountNumber)
                    )
                }"
            }

            // A null pointsBalance shows the common "unavailable" text instead of a formatted
            // amount.
            item.pointsBalance.text = scotiaRewardAccount.pointsBalance?.let { points ->
                getString(
                    R.string.scotia_rewards_points_format,
                    presenter.formatAmount(points)
                )
            } ?: getString(R.string.common_unavailable)

            // Rows are added in the order of the list passed in.
            this.binding.rewardsAccountListContainer.addView(item.root)
        }
    }

    override fun showError(error: ErrorEntry?) {
        val fragment = InfoDialogFragment.Builder()
            .setButtonText(getString(R.string.ok_all_uppercase))
            .setErrorEntry(error)
            .build()
        // The dialog goes to handleDialogFragment before it is shown with its class name as the
        // tag.
        handleDialogFragment(fragment)
        fragment.show(childFragmentManager, fragment::class.java.canonicalName)
    }

    override fun showPointsLoading() {
        binding.offlineScroll.isGone = true
    }

    override fun setOnAccountSelected(redeemForCreditCallback: ((String) -> Unit)?) {
        // This container and convertPointsToCreditContainer both invoke the callback with the same
        // key; a null callback makes the click do nothing.
        binding.redeemForMoreRewardsContainer.setOnClickListener { redeemForCreditCallback?.invoke(redeemCreditArgument) }
    }

    override fun hideRewardsBlock() {
        binding.totalPointsBalanceSection.isGone = true
    }

    override fun setOnAccountClick(redeemForCreditCallback: ((String) -> Unit)?) {
        binding.convertPointsToCreditContainer.setOnClickListener { redeemForCreditCallback?.invoke(redeemCreditArgument) }
    }

    override fun showFormattedAmount(points: String) {
        binding.rewardsEarnedTotalAmount.text = points
    }

    override fun showPfcRewards(redeemRewardsResponse: RedeemRewardsResponse) {
        // The web screen reads the response back from the registry.
        FlowRegistry.put(RedeemRewardsResponse::class.java, redeemRewardsResponse)
        navigate(
            NavigationTarget.SCENE_PLUS_WEB,
            Directions.factory(SceneRewardsFlow.REDEEM_CREDIT)
        )
    }

    override fun showRewardsBlock() {
        binding.offlineComponent.setRetryClickListener { presenter.loadScreen() }
    }

    override fun showBalance() {
        binding.waysToUsePointsCard.isVisible = true
    }

    override fun showHomeRewards(redeemRewardsResponse: RedeemRewardsResponse) {
        // Same hand-off as showPfcRewards, but the web screen opens in the REDEEM_REWARDS flow.
        FlowRegistry.put(RedeemRewardsResponse::class.java, redeemRewardsResponse)
        navigate(
            NavigationTarget.SCENE_PLUS_WEB,
            Directions.factory(SceneRewardsFlow.REDEEM_REWARDS)
        )
    }

    override fun hideSpinner() {
        binding.detailsExpandableButton.expand()
        binding.rewardsAccountListContainer.isVisible = true
        // The first display-name view found in the list gets a focus event so TalkBack moves to
        // it; when the list is empty nothing is found and the safe call skips it.
        binding.rewardsAccountListContainer.findViewById<View>(R.id.scotia_rewards_account_item_display_name)
            ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun resetState() {
        binding.titleBar.initialize()
    }

    override fun hidePortfolio() {
        // Both the visible text and the TalkBack text are switched to their "unavailable" strings.
        binding.rewardsEarnedTotalAmount.run {
            text = getString(R.string.common_unavailable)
            contentDescription = getString(R.string.common_talkback_unavailable)
        }
    }

    override fun showPortfolio() {
        binding.totalPointsBalanceSection.isVisible = true
    }

    override fun showContent() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun navigateBack() {
        // Opens the rewards calculator link from a string resource rather than leaving the screen.
        openUrlResource(context, R.string.scotia_rewards_scotia_rewards_calculator_link)
    }

    override fun hideContent() {
        binding.offlineScroll.isVisible = true
    }

    override fun hideBalance() {
        binding.waysToUsePointsCard.isGone = true
    }

    override fun showSpinner() {
        // This is the reverse of hideSpinner: it collapses the button and hides the account list.
        binding.detailsExpandableButton.collapse()
        binding.rewardsAccountListContainer.isGone = true
    }

    override fun setOnBackClick(buddyTipClickCallback: (View) -> Unit) {
        binding.buddyTip.setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
        val description = SpannableBuilder(context)
        // Builds "sign in to", a space, the rewards title in the regular font, italic and in the
        // emphasis color, another space, then "redeem your points".
        description
            .appendText(getString(R.string.scotia_rewards_sign_in_to))
            .appendText(getString(R.string.unicode_space))
            .appendTextWithSpans(
                getString(R.string.scotia_rewards_title),
                description.createTypefaceSpan(context?.let(AppFonts::getRegularFont)),
                description.createStyleSpan(Typeface.ITALIC),
                description.createColorSpan(R.color.UiEmphasis)
            )
            .appendText(getString(R.string.unicode_space))
            .appendText(getString(R.string.scotia_rewards_redeem_your_points))
        binding.buddyTip.setDescription(description)
        binding.buddyTip.setOnClickListener(buddyTipClickCallback)
    }
}
