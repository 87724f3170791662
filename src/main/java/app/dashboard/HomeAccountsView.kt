/*
 * Builds the home screen's accounts section as a scroll view that inflates its own layout. Callers
 * use it to show balances, campaign and fund-account cards, insight teasers, account messages and
 * a time-of-day greeting. Balance data comes in through updateMyBalances or
 * updateCombinedBalances. These either pass it to the secondary accounts component or bind it to
 * the top balances card here. Taps on that card report summaries to the listener given by
 * setOnMyBalancesClick. The private suppressed flag is shared state: once an unavailable or
 * primary-only state is shown, later campaign and fund-account calls do nothing.
 */
package app.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.accounts2.CombinedBalances
import app.accounts6.BalancesInfoView
import app.account.ProductAccount
import app.dialog.BottomSheetDialogFactory
import app.factory.context.SpringboardAction
import app.fonts.AppFonts
import app.model.campaign.CampaignContent
import app.payments.model.DoubleAmount
import app.text.SpannableBuilder
import app.ui.binding.ViewHomePageAccountsBinding
import budget.ui.SeenInsight
import chart.InsightTeaser
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView
import com.mivaria.nova.home.myaccounts.PrimaryAccountsComponent
import com.mivaria.nova.home.myaccounts.PriorityCardComponent
import com.mivaria.nova.home.myaccounts.SecondaryAccountsComponent
import com.mivaria.nova.home.myaccounts.fundaccount.FundAccountCardSummaryComponent
import com.mivaria.nova.product.AccountAdapter
import modalerror.ErrorEntry

class HomeAccountsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : NestedScrollView(context, attributeSet) {

    private val binding: ViewHomePageAccountsBinding =
        ViewHomePageAccountsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only by setOnMyBalancesClick. As a lateinit property, reading it before assignment
     * throws UninitializedPropertyAccessException, so it must be set before any balance icon is
     * tapped.
     */
    private lateinit var onMyBalancesClickListener: SecondaryAccountsComponent.BalancesSelectedListener
    /**
     * Set to true by showAccountsUnavailable and showPrimaryAccountsOnly and never cleared in this
     * class, so afterwards showCampaign and showFundAccount skip their work.
     */
    private var suppressed = false
    var myBalancesBottomSheetDialog: BottomSheetDialog

    /**
     * These getters read through the binding on each call. Callers who change these views'
     * visibility directly are not checked against the suppressed flag.
     */
    val secondaryAccounts: SecondaryAccountsComponent
        get() = binding.secondaryAccounts

    val primaryAccounts: PrimaryAccountsComponent
        get() = binding.primaryAccounts

    val primaryAccountsRoot: LinearLayout
        get() = binding.primaryAccountsRoot

    val priorityComponent: PriorityCardComponent
        get() = binding.priorityCardComponent

    val priorityComponentRoot: LinearLayout
        get() = binding.priorityCardComponentRoot

    val fundAccountComponent: FundAccountCardSummaryComponent
        get() = binding.fundAccountCardComponent

    val fundAccountComponentRoot: CanvasCardView
        get() = binding.fundAccountCardComponentRoot

    /**
     * Property initializers run before this block, so binding already exists here. The dialog must
     * be created before setupBottomSheet gives it content and a close callback.
     */
    init {
        myBalancesBottomSheetDialog = BottomSheetDialogFactory.createWithTheme(context)
        // Tapping the message scrolls to the secondary accounts position; this has no effect while
        // the message view is disabled.
        binding.informationCardMessage.setOnClickListener { onSecondaryAccountsClick() }
        setupBottomSheet()
    }

    private fun hideMyBalances() = with(binding) {
        homeMyBalances.visibility = View.GONE
        accountsMyBalancesRoot.visibility = View.GONE
    }

    /**
     * Binds one of the two sets to the top balances card, chosen from the display option and group
     * flags, with the other set as fallback. Example: option "business", businessGroup false, both
     * sets present: the first branch fails, so the personal title and balances are shown. For any
     * option other than "personal", null or "business", no title or amounts are set, but the icon
     * listener is attached and the card is still made visible.
     */
    private fun bindMyBalances(
        balances: CombinedBalances?,
        businessBalances: CombinedBalances?,
        myBalancesDisplayOption: String?,
        personalGroup: Boolean,
        businessGroup: Boolean
    ) {
        val binding = binding
        if (balances == null && businessBalances == null) {
            hideMyBalances()
        } else {
            // The tap reports both sets, including a null one, whichever set is displayed.
            binding.homeMyBalances.setIconClickListener(R.drawable.icon_chevron_right_purple) {
                onMyBalancesClicked(binding, balances, businessBalances)
            }
            when (myBalancesDisplayOption) {
                "personal", null -> {
                    when {
                        personalGroup && balances != null -> {
                            binding.homeMyBalances.setAndDisplayMyBalancesTitle(context.getString(R.string.my_accounts_personal_accounts))
                            setBalances(balances)
                        }
                        // Reached when the personal branch fails, so business totals can appear
                        // under a personal option. If neither branch matches, nothing is bound but
                        // the card is still shown.
                        businessBalances != null -> {
                            binding.homeMyBalances.setAndDisplayMyBalancesTitle(context.getString(R.string.my_accounts_business_accounts))
                            setBalances(businessBalances)
                        }
                    }
                }
                "business" -> {
                    when {
                        businessGroup && businessBalances != null -> {
                            binding.homeMyBalances.setAndDisplayMyBalancesTitle(context.getString(R.string.my_accounts_business_accounts))
                            setBalances(businessBalances)
                        }
                        balances != null -> {
                            binding.homeMyBalances.setAndDisplayMyBalancesTitle(context.getString(R.string.my_accounts_personal_accounts))
                            setBalances(balances)
                        }

                    }
                }
            }
            showBalancesViews()
        }
    }

    /**
     * Each set is converted through the secondary accounts component's toBalanceSummary before
     * both go to the listener.
     */
    private fun onMyBalancesClicked(
        binding: ViewHomePageAccountsBinding,
        personalBalances: CombinedBalances?,
        businessBalances: CombinedBalances?
    ) {
        onMyBalancesClickListener.onBalancesSelected(
            binding.secondaryAccounts.toBalanceSummary(personalBalances),
            binding.secondaryAccounts.toBalanceSummary(businessBalances)
        )
    }

    /**
     * Binds a single combined set to the top card. With an asset list present, the chevron reports
     * the summary. With no assets and the settings flag explicitly false, the info icon opens the
     * bottom sheet. With no assets and a null or true flag, no icon listener is attached here.
     */
    private fun bindCombinedBalances(
        balances: CombinedBalances?,
        isMyBalancesSettingsEnabled: Boolean?
    ) {
        if (balances == null) {
            hideMyBalances()
        } else {
            val binding = binding
            if (balances.assets != null) {
                binding.homeMyBalances.setIconClickListener(R.drawable.icon_chevron_right_purple) {
                    onCombinedBalancesClicked(
                        binding,
                        balances
                    )
                }
            } else if (isMyBalancesSettingsEnabled == false)
                // Only this call belongs to the else-if; setBalances and showBalancesViews run for
                // every non-null set.
                binding.homeMyBalances.setIconClickListener(R.drawable.icon_info_tooltip) {
                    onInfoTooltipClicked()
                }
            setBalances(balances)
            showBalancesViews()
        }
    }

    /**
     * Reports the combined summary first and null second, unlike the two-set path.
     */
    private fun onCombinedBalancesClicked(
        binding: ViewHomePageAccountsBinding,
        combinedBalances: CombinedBalances
    ) {
        onMyBalancesClickListener.onBalancesSelected(
            binding.secondaryAccounts.toBalanceSummary(combinedBalances), null
        )
    }

    private fun onInfoTooltipClicked() {
        myBalancesBottomSheetDialog.show()
    }

    /**
     * The content view is created once and reused each time the tooltip opens the sheet.
     */
    private fun setupBottomSheet() {
        val balancesInfo = BalancesInfoView(context)
        myBalancesBottomSheetDialog.setContentView(balancesInfo)
        balancesInfo.setCloseCallback { myBalancesBottomSheetDialog.dismiss() }
    }

    /**
     * A position of "bottom" or null hands both sets to the secondary accounts component. Any
     * other value, for example "top", binds them to the card in this view.
     */
    fun updateMyBalances(
        balances: CombinedBalances?,
        businessBalances: CombinedBalances?,
        myBalancesPosition: String?,
        myBalancesDisplayOption: String?,
        personalGroup: Boolean,
        businessGroup: Boolean
    ) {
        if (myBalancesPosition == "bottom" || myBalancesPosition == null) {
            binding.secondaryAccounts.setBalanceData(
                balances,
                businessBalances,
                myBalancesDisplayOption,
                personalGroup,
                businessGroup
            )
        } else {
            bindMyBalances(
                balances,
                businessBalances,
                myBalancesDisplayOption,
                personalGroup,
                businessGroup
            )
        }
    }

    /**
     * Uses the same position rule for a single set. The flag is non-null here, so the null case in
     * bindCombinedBalances is not reached from this path.
     */
    fun updateCombinedBalances(
        balances: CombinedBalances?,
        isMyBalancesSettingsEnabled: Boolean,
        myBalancesPosition: String?
    ) {
        if (myBalancesPosition == "bottom" || myBalancesPosition == null) {
            binding.secondaryAccounts.setMyBalances(balances, isMyBalancesSettingsEnabled)
        } else {
            bindCombinedBalances(balances, isMyBalancesSettingsEnabled)
        }
    }

    /**
     * Shows the info card with message parts one, two and four, styling only part two with the
     * regular font and emphasis colour. Unlike showNoAccountsMessage, it leaves the message's
     * enabled state unchanged.
     */
    fun showUnknownAccountMessage() {
        with(binding) {
            accountInfoCard.visibility = View.VISIBLE
            accountInfoCardRoot.visibility = View.VISIBLE

            val spannableText = SpannableBuilder(context)
            spannableText.appendText(context.getString(R.string.my_accounts_unknown_account_message_one))
            val helpText = context.getString(R.string.my_accounts_unknown_account_message_two)
            spannableText.appendTextWithSpans(
                helpText,
                spannableText.createTypefaceSpan(AppFonts.getRegularFont(context)),
                spannableText.createColorSpan(R.color.UiEmphasis)
            )
            spannableText.appendText(context.getString(R.string.my_accounts_unknown_account_message_four))
            informationCardMessage.text = spannableText
        }
    }

    /**
     * Ignored once suppressed; otherwise makes the priority card visible before binding the
     * campaign.
     */
    fun showCampaign(campaign: CampaignContent) {
        if (!suppressed) {
            priorityComponent.visibility = View.VISIBLE
            priorityComponentRoot.visibility = View.VISIBLE

            priorityComponent.bind(campaign)
        }
    }

    /**
     * Swaps the primary accounts block for the fund-account card: it hides the primary root, binds
     * the card, then shows it. It does nothing once suppressed.
     */
    fun showFundAccount(
        springboardAction: SpringboardAction?,
        productClickCallback: AccountAdapter.AccountListener,
        account: ProductAccount
    ) {
        if (!suppressed) {
            primaryAccountsRoot.visibility = View.GONE
            fundAccountComponent.bind(
                springboardAction,
                productClickCallback,
                account
            )
            fundAccountComponent.visibility = View.VISIBLE
            fundAccountComponentRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the teaser card visible and forwards every argument unchanged to the teaser list.
     */
    fun showTeasers(
        listOfTeasers: List<InsightTeaser>,
        label: String,
        isCollapsible: Boolean,
        onViewDetails: (String, String, String, String, Int) -> Unit,
        onDismiss: (String, String?, String?) -> Unit,
        insightsSeen: (ArrayList<SeenInsight>) -> Unit,
        showMoreContentDescription: String,
        showLessContentDescription: String,
        sendAnalytics: (ArrayList<InsightTeaser>) -> Unit
    ) {
        binding.teaserListCard.visibility = View.VISIBLE
        binding.teasersList.bindTeasers(
            listOfTeasers,
            label,
            isCollapsible,
            onViewDetails,
            onDismiss,
            insightsSeen,
            showMoreContentDescription,
            showLessContentDescription,
            sendAnalytics
        )
    }

    fun removeLayoutListener() {
        binding.teasersList.viewTreeObserver?.removeOnGlobalLayoutListener { }
    }

    /**
     * Marks the view suppressed and hides the priority and fund-account cards. It then shows the
     * info card with the error's message. A null error, or a message that is null or blank, gets
     * the stock unavailable text instead. Disabling the message stops it from reacting to taps.
     */
    fun showAccountsUnavailable(systemError: ErrorEntry?) {
        suppressed = true
        with(binding) {
            informationCardMessage.text = if (systemError?.message.isNullOrBlank()) {
                informationCardMessage.context.getString(R.string.my_accounts_some_accounts_unavailable_message)
            } else {
                systemError?.message
            }
            priorityComponent.visibility = View.GONE
            priorityComponentRoot.visibility = View.GONE
            fundAccountComponent.visibility = View.GONE
            fundAccountComponentRoot.visibility = View.GONE

            accountInfoCard.visibility = View.VISIBLE
            accountInfoCardRoot.visibility = View.VISIBLE

            informationCardMessage.isEnabled = false
        }
    }

    /**
     * Suppresses later campaign and fund cards, hides the priority card and asks the primary
     * accounts component for its message. Unlike showAccountsUnavailable, it leaves an already
     * visible fund-account card as it is.
     */
    fun showPrimaryAccountsOnly() {
        suppressed = true
        priorityComponent.visibility = View.GONE
        priorityComponentRoot.visibility = View.GONE
        primaryAccounts.showAccountsMessage()
    }

    /**
     * Parts one, three and four are joined as plain text. The message is disabled so taps do not
     * scroll.
     */
    fun showNoAccountsMessage() {
        with(binding) {
            accountInfoCard.visibility = View.VISIBLE
            accountInfoCardRoot.visibility = View.VISIBLE

            informationCardMessage.isEnabled = false
            val spannableText = SpannableBuilder(context)
            spannableText.appendText(context.getString(R.string.my_accounts_unknown_account_message_one))
            spannableText.appendText(context.getString(R.string.my_accounts_unknown_account_message_three))
            spannableText.appendText(context.getString(R.string.my_accounts_unknown_account_message_four))
            informationCardMessage.text = spannableText
        }
    }

    private fun showBalancesViews() {
        binding.homeMyBalances.visibility = View.VISIBLE
        binding.accountsMyBalancesRoot.visibility = View.VISIBLE
    }

    /**
     * Copies each asset and liability into new DoubleAmount lists from value and currency; a null
     * list gives an empty one. Each setter receives whether the other list has more than one
     * entry. Example: one asset and two liabilities give setAmountOwned(assets, true) and
     * setAmountOwed(liabilities, false).
     */
    private fun setBalances(balances: CombinedBalances) {
        val assets: ArrayList<DoubleAmount> = ArrayList()
        val liabilities: ArrayList<DoubleAmount> = ArrayList()
        balances.assets?.let { list -> list.forEach { assets.add(DoubleAmount(it.getValue(), it.getCurrency())) } }
        balances.liabilities?.let { list -> list.forEach { liabilities.add(DoubleAmount(it.getValue(), it.getCurrency())) } }

        binding.homeMyBalances.apply {
            setAmountOwned(assets, liabilities.size > 1)
            setAmountOwed(liabilities, assets.size > 1)
        }
    }

    /**
     * The target is read from otherPosition at tap time and scrolled to smoothly with x kept at 0.
     */
    private fun onSecondaryAccountsClick() {
        scrollToPosition(secondaryAccounts.otherPosition)
    }

    fun scrollToPosition(position: Int) {
        smoothScrollTo(0, position)
    }

    /**
     * Lets callers re-enable the message after showAccountsUnavailable or showNoAccountsMessage
     * disabled it.
     */
    fun setMessageEnabled(enabled: Boolean) {
        binding.informationCardMessage.isEnabled = enabled
    }

    fun setOnMyBalancesClick(onMyBalancesClickListener: SecondaryAccountsComponent.BalancesSelectedListener) {
        this.onMyBalancesClickListener = onMyBalancesClickListener
    }

    fun setAccessibilityFocusToTeaserAtIndex(i: Int) {
        binding.teasersList.setAccessibilityFocusToTeaserAtIndex(i)
    }

    /**
     * The three greeting methods differ only in greeting string and icon. Each writes the
     * greeting, a comma, a space and the first name in the regular font, replacing any earlier
     * greeting.
     */
    fun showGreetingMorning(firstName: String)
    {
        with (binding) {
            userGreeting.text = SpannableBuilder(context).apply {
                appendText(context.getString(R.string.name_personalization_good_morning))
                appendText(context.getString(R.string.unicode_comma))
                appendText(context.getString(R.string.unicode_space))
                appendTextWithSpan(firstName, createTypefaceSpan(AppFonts.getRegularFont(context)))
            }
            userGreetingImage.setImageDrawable(context.getDrawable(R.drawable.icon_morning))
        }
    }

    fun showGreetingAfternoon(firstName: String)
    {
        with (binding) {
            userGreeting.text = SpannableBuilder(context).apply {
                appendText(context.getString(R.string.name_personalization_good_afternoon))
                appendText(context.getString(R.string.unicode_comma))
                appendText(context.getString(R.string.unicode_space))
                appendTextWithSpan(firstName, createTypefaceSpan(AppFonts.getRegularFont(context)))
            }
            userGreetingImage.setImageDrawable(context.getDrawable(R.drawable.icon_afternoon))
        }
    }

    fun showGreetingEvening(firstName: String)
    {
        with(binding) {
            userGreeting.text = SpannableBuilder(context).apply {
                appendText(context.getString(R.string.name_personalization_good_evening))
                appendText(context.getString(R.string.unicode_comma))
                appendText(context.getString(R.string.unicode_space))
                appendTextWithSpan(firstName, createTypefaceSpan(AppFonts.getRegularFont(context)))
            }
            userGreetingImage.setImageDrawable(context.getDrawable(R.drawable.icon_evening))
        }
    }

    /**
     * The container is made visible before the fade-and-slide animation starts, so the animation
     * can be seen.
     */
    fun showFadeInPanel() {
        val panel = binding.userGreetingContainer
        panel.visibility = View.VISIBLE
        panel.startAnimation(
            AnimationUtils.loadAnimation(
                panel.context,
                R.anim.anim_fade_slide_in_top
            )
        )
    }

    /**
     * Applies only when the container's params are LinearLayout.LayoutParams; otherwise nothing
     * changes. Top and bottom use the same dimension, horizontal margins become 0, and reassigning
     * the params makes the view lay out again.
     */
    fun adjustPanelMargins() : Unit
    {
        val panel = binding.userGreetingContainer
        val layoutParams = panel.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {

            val topDimen = panel.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
            val bottomDimen = panel.resources.getDimensionPixelOffset(com.zenrivik.R.dimen.margin_18)
            it.setMargins(0, topDimen, 0, bottomDimen)
            panel.layoutParams = it
        }
    }

}
