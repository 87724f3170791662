/*
 * Hosts the home screen: a two-page pager of accounts and updates views, wired to the dashboard
 * presenter held by the flow view model and to a second view model that counts unread items for
 * the updates tab. onViewCreated builds both pages, hooks up their callbacks, attaches the pager
 * to the presenter and starts the first account refresh; onDestroyView detaches it again, so the
 * pager is attached only while the view exists. Navigations that carry data first put the object
 * into FlowRegistry under its class and then navigate. Small function classes hold each action, so
 * tab listeners, retry buttons and result listeners share one call path into the view models.
 */
package com.mivaria.nova.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import accounts.model.CombinedBalancesUiModel
import app.account.ProductAccount
import app.accounts6.AccountSelectionHolder
import app.dashboard.HomeAccountsView
import app.dashboard.HomePagerAdapter
import app.dashboard.HomeUpdatesView
import app.promotions.model.Campaign
import com.mivaria.banking.R
import com.mivaria.nova.home.myaccounts.AccountDisplayHelpComponent
import com.mivaria.nova.home.myaccounts.SecondaryAccountsComponent
import com.mivaria.nova.product.AccountAdapter
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.account.AccountProfile
import app.ui.binding.HomeBinding as FragmentHomeBinding
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.navigation3.FlowRegistry
import app.dashboard.HomeNavigator
import app.rewards.sceneplus.ScenePlusDirections
import app.text.BillResult
import app.accounts2.CreditInsight
import app.accounts2.Offer
import app.factory.context.SpringboardAction
import app.model.campaign.CampaignContent
import app.onboarding.OnBoardingConfig
import app.promotions.model.TppServiceType
import app.scene.SceneCard as SceneCardInfo
import app.notifications2.Notification as AlertStatement
import app.updates.model.UpdateItem
import app.zalrono.DmmStartOnboardingUiModel
import budget.ui.SeenInsight
import chart.InsightTeaser
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ValdeVex
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem
import credit.Banner
import credit.CreditAccount
import credit.Promotion
import intents.IntentFactory
import modalerror.ErrorEntry
import modalerror.ModalError
import persona.insights.TalviraUiModel
import sb.ScenePlusRewardUiModel

class HomeFragment : BaseFlowFragment<FragmentHomeBinding>(), HomeNavigator {

    /**
     * Index of the second tab, the updates page; position 0 is accounts. It is used for the tab
     * titles, the badge, the offers button and restoring the selected tab.
     */
    private object Constants {
        const val SPEND_SUMMARY_TAB = 1
    }

    /**
     * Handed to the base class through fragmentBindingInflater; being a single object, every
     * access returns the same function.
     */
    object HomeFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentHomeBinding {
            return FragmentHomeBinding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * Supplies the fragment's arguments to the flow view model delegate, and throws
     * IllegalStateException if the fragment was created without arguments.
     */
    private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    private val viewModel: HomeFlowViewModel by flowFragmentViewModels(FragmentArgumentsProvider(this))

    private class FallbackArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    /**
     * A separate view model for the updates tab's unread count; it is observed in onViewCreated
     * and recounted after the credit score result.
     */
    private val secondaryUpdatesViewModel: SecondaryUpdateViewModel by viewModels(FallbackArgumentsProvider(this))

    override val fragmentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding
        get() = HomeFragmentBindingInflater

    /**
     * Wraps the account reload, so the offline retry button and the account list's refresh
     * callback use the same call.
     */
    private class RefreshAccountsAction(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.refreshAccounts()
        }
    }

    /**
     * Run by the tab listener when any tab other than the updates tab is selected;
     * SecondActionHandler runs for the updates tab.
     */
    private class FirstActionHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.handleFirstAction()
        }
    }

    private class SecondActionHandler(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.handleSecondAction()
        }
    }

    /**
     * Ignores the key and the bundle: any result delivered for CREDIT_SCORE_RESULT only makes the
     * updates view model recount the tab alert.
     */
    private class FragmentResultListener(private val fragment: HomeFragment) : (String, Bundle) -> Unit {
        override fun invoke(
            requestKey: String,
            result: Bundle
        ): Unit {
            fragment.secondaryUpdatesViewModel.updateSpendSummaryTabAlert()
        }
    }

    /**
     * Selects the updates tab through the TabLayout it was given; the safe call makes it a no-op
     * if that tab doesn't exist.
     */
    private class TabSelectAction(private val tabLayout: TabLayout) : () -> Unit {
        override fun invoke() {
            tabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.select()
        }
    }

    /**
     * Stores the funding model in FlowRegistry before navigating, so it is registered by the time
     * the navigation to FUND_ACCOUNT starts.
     */
    private class LaunchFundAccountAction(
        private val fundAccount: FundAccountUiModel,
        private val fragment: HomeFragment
    ) : () -> Unit {
        override fun invoke() {
            FlowRegistry.put(FundAccountUiModel::class.java, fundAccount)
            fragment.navigate(NavigationTarget.FUND_ACCOUNT)
        }
    }

    /**
     * Forwards one analytics event to the presenter. The name and label are fixed when the action
     * is built, so the account taps below choose the label.
     */
    private class SendEventAction(
        private val fragment: HomeFragment,
        private val accountProfile: AccountProfile,
        private val eventName: String,
        private val eventLabel: String
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.presenter.sendEvent(
                accountProfile,
                eventName,
                eventLabel
            )
        }
    }

    /**
     * Makes the same selection as TabSelectAction, but reads the tab layout from the fragment's
     * binding only when it runs; the posted restore in onViewCreated relies on this because it
     * runs after that method returns.
     */
    private class SecondTabSelectAction(private val fragment: HomeFragment) : () -> Unit {
        override fun invoke() {
            selectSecondTab()
        }

        private fun selectSecondTab() {
            fragment.binding.homeTabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.select()
        }
    }

    /**
     * The two pages go into the pager and the dashboard presenter fills them; taps that leave the
     * screen are handled here, with the actions above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter lives in the flow view model, so it outlives this view; it is attached
        // further down and detached in onDestroyView.
        val presenter = viewModel.presenter
        val accounts = HomeAccountsView(requireContext())
        val updates = HomeUpdatesView(requireContext())
        // Both account lists share productListener and balancesListener, so a tap behaves the same
        // whichever list it comes from.
        accounts.primaryAccounts.setPresenterCallback(presenter)
        accounts.primaryAccounts.setProductClickCallback(productListener)
        accounts.setOnMyBalancesClick(balancesListener)
        accounts.priorityComponent.setPriorityCardPresenterCallback(priorityCallback)
        with(accounts.secondaryAccounts) {
            setProductClickCallback(productListener)
            setOnMyBalancesClick(balancesListener)
            setOnProdAppsClickListener { navigate(NavigationTarget.PROD_APPS, Directions.productsFlow(source = "nov_addpr")) }
            setOffersProgramsHomePresenterCallback(offersCallback)
            setSecondaryAccountsComponentCallback { false }
            setupLayout()
        }
        presenter.accountDisplayHelp = accountDisplayHelp
        with(updates.getHomeSecondaryUpdatesComponent()) {
            setUpdatesHomePresenterCallback(presenter)
            initialize()
        }
        // The adapter keeps both page views, and showTargetedCampaigns later reaches the accounts
        // page through the pager's adapter.
        val pager = HomePagerAdapter(accounts, updates, this)
        binding.homeViewPager.adapter = pager
        // setupWithViewPager creates the tabs from the adapter, so the titles can only be set
        // after it; the getTabAt safe calls skip a missing tab.
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager)
        binding.homeTabLayout.getTabAt(0)?.setText(R.string.home_tab_accounts)
        binding.homeTabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.setText(R.string.home_tab_updates)
        // Every selection runs one view model handler: position 1 calls handleSecondAction and any
        // other position calls handleFirstAction. Unselect and reselect are ignored.
        binding.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) =
                if (tab.position == Constants.SPEND_SUMMARY_TAB) SecondActionHandler(this@HomeFragment)() else FirstActionHandler(this@HomeFragment)()

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.homeOfflineComponent.setRetryClickListener { RefreshAccountsAction(this)() }
        // The offers button switches to the updates tab rather than navigating away.
        binding.viewOffersButton.setOnClickListener { TabSelectAction(binding.homeTabLayout)() }
        // Tied to viewLifecycleOwner, so the listener is removed along with the view and
        // registered again on the next onViewCreated.
        parentFragmentManager.setFragmentResultListener(CREDIT_SCORE_RESULT, viewLifecycleOwner) { key, result ->
            FragmentResultListener(this)(key, result)
        }
        // The badge shows the unread count, so 3 gives a badge reading 3, while 0 or less removes
        // the badge.
        secondaryUpdatesViewModel.spendSummaryTabAlert.observe(viewLifecycleOwner) { unread ->
            binding.homeTabLayout.getTabAt(Constants.SPEND_SUMMARY_TAB)?.let { tab ->
                if (unread > 0) tab.orCreateBadge.number = unread else tab.removeBadge()
            }
        }
        // Attached only after every callback above is set, so the pages are fully wired before the
        // presenter first reaches them.
        presenter.attachView(pager)
        // Account navigation from the view model arrives as events that carry both the flow state
        // and the directions; it is observed with the view's lifecycle, so events are delivered
        // only while the view is active.
        viewModel.accountNavigation.navigationEvents.observe(viewLifecycleOwner) { navigate(it.getFlowState(), it.getDirections()) }
        // Every view creation reloads the accounts and recounts the alert, including when the user
        // comes back from another screen.
        viewModel.refreshAccounts()
        secondaryUpdatesViewModel.updateSpendSummaryTabAlert()
        // Restores the updates tab if the view model last recorded it. post defers the selection
        // to a later UI-thread message, after this method and the pager setup have finished.
        if (viewModel.selectedTabIndex == Constants.SPEND_SUMMARY_TAB) {
            binding.homeTabLayout.post { SecondTabSelectAction(this)() }
        }
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated; the presenter outlives the view, so without this
        // call it would keep the old pager.
        viewModel.presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Shared by both account lists. A plain selection only logs an event labelled LABEL_SELECTED.
     * An action tap logs an event labelled with the product type, or with an empty label when that
     * is null, and then hands navigation to accountNavigation, whose events are observed in
     * onViewCreated.
     */
    private val productListener = object : AccountAdapter.AccountListener {
        override fun onAccountSelected(account: ProductAccount) =
            SendEventAction(this@HomeFragment, account, EVENT_ACCOUNT, LABEL_SELECTED)()

        override fun onActionSelected(account: AccountProfile, ownership: String?, productType: String?) {
            SendEventAction(this@HomeFragment, account, EVENT_ACCOUNT, productType.orEmpty())()
            viewModel.accountNavigation.onAccountSelected(account, ownership, productType)
        }

        override fun onRefresh() = RefreshAccountsAction(this@HomeFragment)()

        override fun onFundAccountSelected(fundingDetails: FundAccountUiModel) =
            LaunchFundAccountAction(fundingDetails, this@HomeFragment)()

        override fun onDismiss() = Unit
    }

    /** My balances opens with the balances the card showed. */
    private val balancesListener = SecondaryAccountsComponent.BalancesSelectedListener { personal, business ->
        openMyBalances(personal, business)
    }

    /**
     * Either balance may be null. Both are stored in AccountSelectionHolder before navigating, and
     * this route uses navController directly rather than navigate.
     */
    private fun openMyBalances(personal: CombinedBalancesUiModel?, business: CombinedBalancesUiModel?) {
        AccountSelectionHolder.store(personal, business)
        navController.navigate(R.id.dest_my_balances)
    }

    /**
     * Offers on the secondary list: refresh fetches the campaigns again and a selection opens the
     * offer detail flow. Dismissals are ignored here, unlike priorityCallback, which forwards them
     * to the presenter.
     */
    private val offersCallback = object : SecondaryAccountsComponent.OffersProgramsHomePresenterCallback {
        override fun refresh() = viewModel.presenter.fetchCampaigns()

        override fun onCampaignSelected(campaign: Campaign) = openCampaign(campaign, ValdeVex.OFFER_DETAIL)

        override fun onCampaignDismissed(campaign: Campaign, isCampaignsListEmpty: Boolean?) = Unit
    }

    /** The priority card's button opens its campaign's page, its close dismisses it, as the account screens' card does (BaseCardFragment). */
    private val priorityCallback = object : IntentFactory.LinkActionCallback {
        override fun onCampaignSelected(campaign: Campaign) = openCampaign(campaign, ValdeVex.PRIORITY_CAMPAIGN_DETAIL)

        override fun onCampaignDismissed(campaign: Campaign, isCampaignsListEmpty: Boolean?) =
            viewModel.presenter.onCampaignDismissed(campaign)
    }

    /**
     * The campaign goes into FlowRegistry under Campaign's class before navigating; the flow value
     * is the only difference between opening an offer and opening a priority campaign.
     */
    private fun openCampaign(campaign: Campaign, flow: ValdeVex) {
        FlowRegistry.put(Campaign::class.java, campaign)
        navigate(NavigationTarget.PIGEON, Directions.actionToPigeon(flow))
    }

    /**
     * The help card's primary button opens the account display screen. Close needs nothing here,
     * because AccountDisplayHelpComponent hides itself before it calls onClose.
     */
    private val accountDisplayHelp = object : AccountDisplayHelpComponent.Callback {
        override fun onPrimaryAction() = navigate(NavigationTarget.ACCOUNT_DISPLAY)

        override fun onClose() = Unit
    }

    /** The Scene+ card's tap, with the hub (or a signed-in session): the Scene+ page, as from the card. */
    override fun navigateToScene(type: ScenePlusRewardUiModel?) = navigateFromScenePlusCard(type, null)

    /**
     * The Scene+ card's tap: the Scene+ page (the scene graph's) shows the card's reward, its points or, for a
     * reward that failed to load, its error state.
     */
    override fun navigateFromScenePlusCard(rewardBalance: ScenePlusRewardUiModel?, type: DeeplinkFlow?) {
        FlowRegistry.put(ScenePlusRewardUiModel::class.java, rewardBalance)
        // The boolean is true only for a SCENE_PLUS deeplink flow: navigateToScene passes null,
        // which gives false, while DeeplinkFlow.SCENE_PLUS gives true. A null reward is stored as
        // it is.
        navigate(NavigationTarget.SCENE_PLUS, ScenePlusDirections.toScenePlusDirections(type == DeeplinkFlow.SCENE_PLUS))
    }

    /** The dashboard's targeted campaigns: the offers carousel on the accounts page shows the one at position. */
    override fun showTargetedCampaigns(list: List<TargetedCampaignItem>?, position: Int) {
        // A null list or an out-of-range position returns early; for example, position 2 in a list
        // of two items does nothing. If the adapter is not a HomePagerAdapter, the safe calls skip
        // the update.
        val campaign = list?.getOrNull(position) ?: return
        (binding.homeViewPager.adapter as? HomePagerAdapter)?.homePageAccountsComponent?.secondaryAccounts?.setTargetedCampaign(campaign)
    }

    // The dashboard's other members: nothing in the tree calls them, or only callbacks nothing builds
    // (DashboardPresenter's DeeplinkHandler, ReviewTriggerAction, DismissTriggerAction).
    override fun navigateToAccountDetails(accountId: String) = Unit
    override fun navigateToTransfers() = Unit
    override fun navigateToPayments() = Unit
    override fun navigateToSettings() = Unit
    override fun navigateToCards() = Unit
    override fun navigateToCampaign(persona: TalviraUiModel) = Unit
    override fun navigateToCalteVio(navigationType: DmmCalteVioNavigationType) = Unit
    override fun navigateToProfile() = Unit
    override fun navigateToHelp() = Unit
    override fun showAlert(creditScoreInfo: CreditAccount?) = Unit
    override fun showFenreLix(fenreLixNotifications: List<AlertStatement?>?, unreadCount: Int?) = Unit
    override fun navigateToInbox() = Unit
    override fun navigateToWebUrl(uri: String) = Unit
    override fun navigateToDeepLinkPair(scene: String?, account: String?) = Unit
    override fun navigateToOnboarding() = Unit
    override fun openLink(url: String) = Unit
    override fun closeScreen() = Unit
    override fun showOfferDetails(offer: CreditAccount) = Unit
    override fun showBillPayment(result: BillResult, title: String) = Unit
    override fun showSpringBoard(target: SpringboardAction, result: CreditAccount?) = Unit
    /**
     * This is separate from viewModel.refreshAccounts, which RefreshAccountsAction and
     * onViewCreated call.
     */
    override fun refreshAccounts() = Unit
    override fun showLoading() = Unit
    override fun hideLoading() = Unit
    override fun showSnackbar(message: String) = Unit
    override fun setRefreshing(result: Boolean) = Unit
    override fun openSearch() = Unit
    override fun startValdeVex(type: ValdeVex, activity: TppServiceType?) = Unit
    override fun navigateWithDeeplink(depositAccount: CreditAccount, flow: DeeplinkFlow?) = Unit
    override fun showEmptyState() = Unit
    override fun showPromotion(promotion: Promotion?) = Unit
    override fun showContent() = Unit
    override fun hideContent() = Unit
    override fun setTabVisible(visible: Boolean) = Unit
    override fun showSceneCard(sceneCard: SceneCardInfo?, target: SpringboardAction) = Unit
    override fun showBanner(banner: Banner?, textCampaign: String) = Unit
    override fun showRetry() = Unit
    override fun showPriorityCampaigns(promotions: List<UpdateItem?>, textCampaign: String) = Unit
    override fun showNoAccounts() = Unit
    override fun showGreeting() = Unit
    override fun showTitle(content: String?) = Unit
    override fun hideTitle() = Unit
    override fun enableRefresh() = Unit
    override fun showSubtitle(content: String?) = Unit
    override fun disableRefresh() = Unit
    override fun loadAccountsWithCallbacks(accounts: List<InsightTeaser?>?, showAll: String, textShowAll: Boolean, sidCallback: (String?, String?, String?, String?, Int?) -> Unit, analytics: (String?, String?, String?) -> Unit, tracker: (java.util.ArrayList<SeenInsight?>?) -> Unit, showNotYet: String, textShowNotYet: String, successCallback: (java.util.ArrayList<InsightTeaser?>?) -> Unit) = Unit
    override fun showSkeleton() = Unit
    override fun showInfoDialog(title: String, infoUrl: ErrorEntry) = Unit
    override fun dismissDialog() = Unit
    override fun showPriorityCard(type: CampaignContent?) = Unit
    override fun showSearchHint(searchText: String) = Unit
    override fun setSelectedTab(position: Int) = Unit
    override fun scrollToTop() = Unit
    override fun showOnboarding() = Unit
    override fun showFooter(message: String?) = Unit
    override fun hideFooter() = Unit
    override fun updateSceneCard(sceneCard: SceneCardInfo?, target: SpringboardAction) = Unit
    override fun navigateToGalsaVel(type: ScenePlusRewardUiModel?) = Unit
    override fun showFunding(action: DmmStartOnboardingUiModel?, landing: Boolean) = Unit
    override fun hideSpringBoard() = Unit
    override fun showTrackingEvent(event: ModalError) = Unit
    override fun showError(message: String) = Unit
    override fun showCardDetails(config: OnBoardingConfig) = Unit
    override fun showBalances() = Unit
    override fun hideBalances() = Unit
    override fun reloadPage() = Unit
    override fun clearSession() = Unit
    override fun showStatements(accounts: List<StatementAccount?>?, deeplinkFlow: DeeplinkFlow?) = Unit
    override fun showNoStatements() = Unit
    override fun showMessageWithAction(title: String, modalError: ErrorEntry) = Unit
    override fun showDivider() = Unit
    override fun hideDivider() = Unit
    override fun showProgress() = Unit
    override fun dismissProgress() = Unit
    override fun hideSkeleton() = Unit
    override fun onBack() = Unit
    override fun showCampaignBanner(banner: ErrorEntry?) = Unit
    override fun showSpringBoardCard(type: CreditInsight?, target: SpringboardAction) = Unit
    override fun showPromo(title: String) = Unit
    override fun hidePromo(title: String) = Unit
    override fun showHome() = Unit
    override fun hideHome() = Unit
    override fun showPlaceholder() = Unit
    override fun hidePlaceholder() = Unit
    override fun showRecommendations() = Unit
    override fun hideRecommendations() = Unit
    override fun showNotifications() = Unit
    override fun showTip(action: String?) = Unit
    override fun showImage(imageBytes: ByteArray?) = Unit
    override fun hideImage() = Unit
    override fun showOffer(combinedOffer: Offer?) = Unit
    override fun showBill(summary: BillResult?) = Unit
    override fun showComparison(targetCredit: CreditInsight?, insight: CreditInsight?, campaign: SpringboardAction) = Unit
    override fun refreshSpringBoard() = Unit
    override fun showCardWithCallback(content: OnBoardingConfig?, onAction: (String?) -> Unit) = Unit
    override fun showToast(message: String) = Unit
    override fun showOfferPair(sendOffer: Offer?, receiveOffer: Offer?) = Unit
    override fun showHeader(content: String?) = Unit
    override fun showSettings() = Unit
    override fun showEmptyNotice() = Unit
    override fun openAccountDeeplink(account: ProductAccount, flow: DeeplinkFlow) = Unit
    override fun openDeeplink(account: ProductAccount?, flow: DeeplinkFlow) = Unit
    override fun triggerReview() = Unit
    override fun triggerDismiss() = Unit

    private companion object {
        /** The credit score registration's result, after which the updates tab's alert is counted again. */
        const val CREDIT_SCORE_RESULT = "tuRegisterRequestKey"
        /**
         * The event name for every account tap in productListener. LABEL_SELECTED is the label for
         * a plain selection, while action taps use the product type as their label.
         */
        const val EVENT_ACCOUNT = "my accounts-account"
        const val LABEL_SELECTED = "selected"
    }
}
