/*
 * Drives the two home pages by starting loads of accounts, campaigns, statements, reward points
 * and insights, with most requests going through load. That path subscribes on the io scheduler,
 * delivers on the main thread and keeps each subscription in one CompositeDisposable that
 * onDestroy clears. Results reach the view inside dispatchAction runnables, and navigation casts
 * the view to HomeNavigator. The nested callback classes carry the presenter into lambdas that the
 * repositories, the resolver and the view components call. The accounts are saved to JsonCache
 * first, and the reward card steps read that cache for their account key, so they find nothing
 * before showAccounts has run.
 */
package app.dashboard

import android.view.View
import app.analytics.SceneCardAnalyticsState
import app.dmm.DmmAnalyticsTracker
import app.storage.JsonCache
import app.accounts2.CustomerAccounts
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse
import app.onboarding.OnBoardingConfig
import app.rewards.RewardsResponse
import sb.ScenePlusRewardUiModel
import sb.toScenePlusRewardUiModel
import app.rewards.sceneplus.SceneFlowResolver
import budget.ui.SeenInsight
import chart.InsightTeaser
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import app.log.Logger2
import account.prefetch.DmmRepository
import account.prefetch.InsightsRepository
import app.account.AccountProfile
import app.accounts2.AccountCategories
import app.analytics.AccountsAnalyticsTracker
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.factory.context.SpringboardAction
import app.format.CurrencyFormatter
import app.insights.InsightsTracker
import app.insights.TeaserItemMapper
import app.preferences.PreferenceStore
import app.promotions.model.Campaign
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.sessionclock.TimeProvider
import app.ui2.BasePresenter
import app.updates.model.UpdateItem
import app.util.ResourceStringProvider
import auth.oauth.OAuthStateManager
import budget.ui.DmmUiModel
import budget.ui.InsightViewRequest
import com.mivaria.banking.R
import com.mivaria.nova.home.myaccounts.AccountDisplayHelpComponent
import com.mivaria.nova.home.myaccounts.PrimaryAccountsComponent
import com.mivaria.nova.home.myupdates.SecondaryUpdatesComponent
import fenrelix.FenreLixRepository
import home.accounts.AccountsRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import rewards.cache.AccountRewardsRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each nested class is a named callback that holds a presenter reference and forwards to one
 * presenter method.
 *
 * The home dashboard's presenter: it loads the accounts, campaigns (offers and updates),
 * statements, Scene+ points and insights through their repositories and shows them on the two
 * pages of the home pager, its view.
 */
class DashboardPresenter(
    private val accountsRepository: AccountsRepository,
    private val campaignRewardsRepository: CampaignRewardsRepository,
    private val fenreLixRepository: FenreLixRepository,
    private val rewardsRepository: AccountRewardsRepository,
    private val insightsRepository: InsightsRepository,
    private val dmmRepository: DmmRepository,
    private val teaserItemMapper: TeaserItemMapper,
    private val accountsManager: SceneFlowResolver,
    private val myAccountAnalytics: AccountsAnalyticsTracker,
    private val homeAnalytics: AccountsAnalytics,
    private val insightsTracker: InsightsTracker,
    val messageManager: DmmAnalyticsTracker,
    val alertsManager: FeatureFlags,
    val preferences: PreferenceStore,
    val scheduler: TimeProvider,
    private val oAuthState: OAuthStateManager,
    private val stringProvider: ResourceStringProvider,
    private val amountFormat: CurrencyFormatter
) : BasePresenter<HomePagerAdapter>(), PrimaryAccountsComponent.PresenterCallback,
    SecondaryUpdatesComponent.UpdatesCallback {
    /**
     * The response passed in is not used. refreshPoints reads the rewards from JsonCache under the
     * resolved account key instead.
     */
    class PointsUpdateHandler(private val presenter: DashboardPresenter) : (RewardsResponse) -> Unit {
        override fun invoke(it: RewardsResponse) {
            presenter.getMyAccountAnalytics().trackSceneCard(SceneCardAnalyticsState.WITH_POINTS)
            presenter.refreshPoints()
        }
    }

    /**
     * Used as the tap action of the fallback card from onErrorHandled, so it navigates with a
     * model that holds only the account key and the error code.
     */
    class ScenePlusRetryHandler(private val presenter: DashboardPresenter) : (ScenePlusRewardUiModel) -> Unit {
        override fun invoke(scenePlusRewardUiModel: ScenePlusRewardUiModel) {
            presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).navigateFromScenePlusCard(scenePlusRewardUiModel) })
        }
    }

    /**
     * Error path of prefetchScenePlus: it tracks the error state, then draws the fallback card and
     * routes that card's tap through ScenePlusRetryHandler.
     */
    class ErrorHandler(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            presenter.getMyAccountAnalytics().trackSceneCard(SceneCardAnalyticsState.ERROR)
            presenter.onErrorHandled(e, ScenePlusRetryHandler(presenter))
        }
    }

    /**
     * Error callback of loadStatements: onStatementsError tracks the statements error before the
     * shared onFailure logs it and clears the card.
     */
    class StatementsErrorRef(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            this.presenter.onStatementsError(e)
        }
    }

    /**
     * The fifth argument, an Int, is not passed on; the four strings go to sendAnalytics, which
     * joins the non-null ones.
     */
    class TrackEventHandler(private val presenter: DashboardPresenter) : Function5<String?, String?, String?, String?, Int?, Unit> {
        override fun invoke(insightId: String?, insightContext: String?, category: String?, useCase: String?, unused: Int?) {
            this.presenter.sendAnalytics(insightId, insightContext, category, useCase)
        }
    }

    /**
     * index comes from the constructor (ENROL_SOURCE_HOME, 0, from handleAction). The enrol use
     * case is tracked whether enrolled is true or false; only true goes on to load insights.
     */
    class EnrolmentSuccessHandler(private val presenter: DashboardPresenter, private val index: Int) : (Boolean) -> Unit {
        override fun invoke(enrolled: Boolean) {
            presenter.setEnrolmentFlag(enrolled)
            presenter.messageManager.trackUseCase(DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL, index)
        }
    }

    /**
     * The enrolment flag is always reset through onEnrolmentFailed. The error use case is tracked
     * only for a DmmException whose errorEntry carries an analyticsCode, so other errors, and
     * entries without a code, are not tracked.
     */
    class EnrolmentErrorHandler(private val presenter: DashboardPresenter, private val index: Int) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            presenter.onEnrolmentFailed(e)
            (e as? DmmException)?.let {
                val analyticsCode = it.errorEntry?.analyticsCode
                if (analyticsCode != null) {
                    presenter.messageManager.trackUseCase(
                        DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL_ERROR,
                        index,
                        analyticsCode
                    )
                }
            }
        }
    }

    /**
     * Given to the resolver as showNonScenePlusFlow in subscribePrefetchObservable. It only tracks
     * the no-card state.
     */
    class NonScenePlusSummaryRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.handleNonScenePlusSummary()
        }
    }

    /**
     * Forwards a teaser's feedback click to submitInsightFeedback, which tracks the dismissal and
     * deletes the insight by its id.
     */
    class InsightClickHandler(private val presenter: DashboardPresenter) : Function3<String, String?, String?, Unit> {
        override fun invoke(insightId: String, amount: String?, aliasName: String?) {
            this.presenter.submitInsightFeedback(insightId, amount, aliasName)
        }
    }

    /**
     * onBoardingTourFlow tracks get-started and hands config.ctaAction to handleAction.
     */
    class OnBoardingTourRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(config: OnBoardingConfig) {
            this.presenter.onBoardingTourFlow(config)
        }
    }

    /**
     * Lets a view component refetch the campaigns, which redraws the priority and offers cards.
     */
    class FetchCampaignsRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.fetchCampaigns()
        }
    }

    /**
     * Forwards the teasers seen to sendInsightsSeen, which reports their ids with today's date.
     */
    class InsightsSeenHandler(private val presenter: DashboardPresenter) : (ArrayList<SeenInsight>) -> Unit {
        override fun invoke(insightsSeen: ArrayList<SeenInsight>) {
            presenter.sendInsightsSeen(insightsSeen)
        }
    }

    /**
     * Forwards the teasers on screen to updateTeasers, which only tracks their count and ids.
     */
    class InsightsVisibleHandler(private val presenter: DashboardPresenter) : (ArrayList<InsightTeaser>) -> Unit {
        override fun invoke(insightsVisible: ArrayList<InsightTeaser>) {
            this.presenter.updateTeasers(insightsVisible)
        }
    }

    /**
     * A modal config that dismisses on click only tracks the dismissal; any other runs the tour
     * flow.
     */
    class OnBoardingModalRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(config: OnBoardingConfig) {
            this.presenter.onBoardingModalFlow(config)
        }
    }

    /**
     * Forwards in the same way as OnBoardingTourRef.
     */
    class OnBoardingTourAltRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(config: OnBoardingConfig) {
            this.presenter.onBoardingTourFlow(config)
        }
    }

    /**
     * enabled is fixed at construction; when it is false, invoking does nothing.
     */
    class ReviewTriggerAction(private val presenter: DashboardPresenter, private val enabled: Boolean) : () -> Unit {
        override fun invoke() {
            if(enabled) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).triggerReview() })
            }
        }
    }

    /**
     * handleAction acts only on ACTION_ENROL; any other string is logged at debug level.
     */
    class ActionHandler(private val presenter: DashboardPresenter) : (String) -> Unit {
        override fun invoke(action: String) {
            this.presenter.handleAction(action)
        }
    }

    /**
     * As with ReviewTriggerAction, a false enabled makes the call do nothing.
     */
    class DismissTriggerAction(private val presenter: DashboardPresenter, private val enabled: Boolean) : () -> Unit {
        override fun invoke() {
            if(enabled) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).triggerDismiss() })
            }
        }
    }

    // With a deeplink value the resolved account is opened; without one the flow is opened with no account.
    class DeeplinkHandler(private val presenter: DashboardPresenter, private val deeplinkValue: String?, private val flow: DeeplinkFlow) : () -> Unit {
        override fun invoke() {
            deeplinkValue?.let {
                presenter.dispatchAction(Runnable {
                    // The account is resolved from JsonCache.loadDefault rather than
                    // JsonCache.load as elsewhere. If no account resolves, the let is skipped and
                    // nothing opens.
                    presenter.getAccountsManager().resolveScenePlus(
                        JsonCache.loadDefault(CustomerAccounts::class.java)
                    )?.let {
                        (presenter.view as HomeNavigator).openAccountDeeplink(it, flow)
                    }

                })
            } ?: run {
                // The null account tells the view to open the flow on its own.
                presenter.dispatchAction(Runnable {
                    (presenter.view as HomeNavigator).openDeeplink(null, flow)
                })
            }
        }
    }

    /**
     * Requests the teasers again; getInsights returns at once while isAdvicePlusFeatureEnabled is
     * false.
     */
    class GetInsightsRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.getInsights()
        }
    }

    /**
     * Stores false as the enrolment flag.
     */
    class OptInErrorRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.handleOptInError()
        }
    }

    /**
     * showTeaserList returns on an empty list, so nothing is drawn then.
     */
    class TeaserListRef(private val presenter: DashboardPresenter) : Function2<List<InsightTeaser>, String, Unit> {
        override fun invoke(teasers: List<InsightTeaser>, label: String) {
            this.presenter.showTeaserList(teasers, label)
        }
    }

    // Caches the response and records the fetch date before updating the statements.
    class StatementsSuccessHandler(private val presenter: DashboardPresenter) : (StatementsResponse) -> Unit {
        override fun invoke(fenreLixResponse: StatementsResponse) {
            JsonCache.saveDefault(StatementsResponse::class.java, fenreLixResponse)
            presenter.let {
                // The date is written only when the daily preload flag is on and
                // isQuickAccessEnabled is true. loadStatements sets that flag before every
                // request, so on this path the flag check always passes.
                if (it.alertsManager.isStatementsDailyPreloadEnabled && it.isQuickAccessEnabled) {
                    it.preferences.putLong(
                        "STATEMENTS_LAST_FETCH_DATE",
                        it.scheduler.now(),
                        true
                    )
                }
                // updateStatements acts only when no statements are listed; a non-empty response
                // changes nothing on the card.
                it.updateStatements(fenreLixResponse)
            }
        }
    }

    /**
     * Unlike StatementsErrorRef, this goes to onFailure without tracking the statements error.
     */
    class StatementsErrorHandler(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            this.presenter.onFailure(throwable)
        }
    }

    /**
     * Given to the resolver as showScenePlusFlow; it starts the points load.
     */
    class PrefetchAction(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            presenter.prefetchScenePlus()
        }
    }

    /**
     * Re-runs the reward account lookup against the cached accounts.
     */
    class SubscribePrefetchRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.subscribePrefetchObservable()
        }
    }

    /**
     * Redraws the reward card from the cached points through updateGalsaVelState.
     */
    class OnBoardingStateRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.updateGalsaVelState()
        }
    }

    /**
     * accountKey is fixed when the handler is built and goes into the reward model.
     */
    class SceneplusCardClickHandler(private val presenter: DashboardPresenter, private val accountKey: String?) : (RewardsResponse) -> Unit {
        override fun invoke(response: RewardsResponse) {
            val reward = response.scenePlus
            // Stays null when the response has no scenePlus, and then null is what the navigation
            // receives.
            var scenePlusReward: ScenePlusRewardUiModel? = null
            reward?.let {
                scenePlusReward = it.toScenePlusRewardUiModel(
                    presenter.getAccountRepositoryKey(),
                    presenter.getLightningStatusCache(),
                    accountKey
                )
            }
            // The reward screen opens when either the hub flag is on or the OAuth state is
            // authenticated. For example, with the flag off and the user not authenticated, the
            // else branch navigates from the card instead.
            if (presenter.getFeatureFlags().isScenePlusHubEnabled() || presenter.getOAuthState().isAuthenticated()) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).navigateToScene(scenePlusReward) })
            } else {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).navigateFromScenePlusCard(scenePlusReward) })
            }
            // The log shows the formatted balance, or null when no model was built.
            Logger2.log("Scene+ Summary Entry Point: clicked on Scene+ card (${scenePlusReward?.portfolioBalanceFormatted})")
        }
    }

    /**
     * Same routing as SceneplusCardClickHandler, for a model that is already built and with no
     * logging.
     */
    class SceneplusRewardClickHandler(private val presenter: DashboardPresenter) : (ScenePlusRewardUiModel) -> Unit {
        override fun invoke(scenePlusRewardUiModel: ScenePlusRewardUiModel) {
            if (presenter.getFeatureFlags().isScenePlusHubEnabled() || presenter.getOAuthState().isAuthenticated()) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).navigateToScene(scenePlusRewardUiModel) })
            } else {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).navigateFromScenePlusCard(scenePlusRewardUiModel) })
            }
        }
    }

    /** The account display help card's actions; the home screen sets them, for it opens the settings. */
    var accountDisplayHelp: AccountDisplayHelpComponent.Callback? = null

    /** True once the recent statements were asked for by the updates page's quick access. */
    var isQuickAccessEnabled = false
        /**
         * Only loadStatements writes it, always to true; nothing here sets it back.
         */
        private set

    /**
     * Holds every subscription made by load, so onDestroy can drop what is still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * These accessors are how the nested callback classes read the constructor's private fields.
     */
    fun getMyAccountAnalytics(): AccountsAnalyticsTracker = myAccountAnalytics

    fun getAccountsManager(): SceneFlowResolver = accountsManager

    fun getFeatureFlags(): FeatureFlags = alertsManager

    fun getOAuthState(): OAuthStateManager = oAuthState

    /** The texts a Scene+ reward model is built with. */
    fun getAccountRepositoryKey(): ResourceStringProvider = stringProvider

    /** The format of a Scene+ reward model's points. */
    fun getLightningStatusCache(): CurrencyFormatter = amountFormat

    /**
     * Runs the request off the main thread and hands its outcome over on it; onDestroy drops what
     * is still running.
     */
    private fun <T : Any> load(request: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        // Errors go to onError instead of RxJava's global handler, and every disposable joins
        // disposables.
        disposables.add(
            request.subscribeOn(AppSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.get())
                .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }

    /**
     * Loads the customer's accounts and shows them on the accounts page, then the offers and the
     * Scene+ card that depend on them.
     */
    fun loadAccounts() {
        // On failure the accounts page shows its unavailable state, with null passed as the
        // argument.
        load(accountsRepository.getAccounts(), ::showAccounts) { e ->
            Logger2.e(e)
            dispatchAction(Runnable { view.homePageAccountsComponent.showAccountsUnavailable(null) })
        }
    }

    /**
     * Saves the accounts to JsonCache before anything else and draws the whole accounts page in
     * one dispatched runnable. After that it starts the reward lookup and the campaigns fetch.
     */
    private fun showAccounts(customerAccounts: CustomerAccounts) {
        JsonCache.save(CustomerAccounts::class.java, customerAccounts)
        val personal = customerAccounts.accountSummary?.personal
        val business = customerAccounts.accountSummary?.business
        // The springboard type from the feature flags is mapped once, outside the runnable, and
        // passed to bindAccounts.
        val springboard = SpringboardAction.fromType(alertsManager.springboardType)
        dispatchAction(Runnable {
            with(view.homePageAccountsComponent) {
                // A null or blank first name skips the greeting and the fade-in panel that goes
                // with it.
                customerAccounts.customer?.firstName?.takeIf { it.isNotBlank() }?.let { greet(it) }
                // The personal accounts lead; a business-only customer sees the business ones there.
                val primaryCategories = (personal ?: business)?.accounts
                if (primaryCategories == null) {
                    showNoAccountsMessage()
                } else {
                    // Ownership follows the same choice. For example, with personal null and
                    // business present, the business accounts are bound as BUSINESS.
                    val ownership = if (personal != null) OWNERSHIP_PERSONAL else OWNERSHIP_BUSINESS
                    primaryAccounts.bindHeader(primaryCategories, false)
                    // The index bindAccounts returns is passed straight to setPrimaryAccounts.
                    val primaryIndex = primaryAccounts.bindAccounts(primaryCategories, ownership, springboard)
                    primaryAccounts.applyProductType(false, ownership)
                    secondaryAccounts.setPrimaryAccounts(primaryIndex, primaryCategories, ownership)
                    // A second section for business accounts appears only when personal accounts
                    // lead. For a business-only customer the business accounts are already the
                    // primary ones, so they are not repeated.
                    business?.accounts?.takeIf { personal != null }?.let {
                        secondaryAccounts.setSecondaryAccounts(it, OWNERSHIP_BUSINESS)
                    }
                }
                // Either combined balance may be null. Both stored strings are read with true as
                // second argument, and the two booleans tell which summaries exist.
                updateMyBalances(
                    personal?.combinedBalance,
                    business?.combinedBalance,
                    preferences.readString(KEY_MY_BALANCES_POSITION, true),
                    preferences.readString(KEY_MY_BALANCES_ACCOUNTS, true),
                    personal != null,
                    business != null
                )
                // Read into a local so the null check and the call see the same value. The help
                // card needs the screen's callback and at least one account with a balance.
                val help = accountDisplayHelp
                if (help != null && customerAccounts.hasAccountWithBalance()) {
                    secondaryAccounts.setUpAccountDisplayHelp(help)
                }
            }
        })
        // Both start after the accounts are cached: the lookup reads the reward account from that
        // cache, and the campaign results feed the offers card.
        subscribePrefetchObservable()
        fetchCampaigns()
    }

    private fun HomeAccountsView.greet(firstName: String) {
        // The hour comes from scheduler.now() in the default time zone. For example, 13:30 gives
        // 13, the afternoon greeting; 04:00 gives 4, which falls to the evening one.
        val hour = Calendar.getInstance().apply { timeInMillis = scheduler.now() }.get(Calendar.HOUR_OF_DAY)
        when (hour) {
            in 5..11 -> showGreetingMorning(firstName)
            in 12..17 -> showGreetingAfternoon(firstName)
            else -> showGreetingEvening(firstName)
        }
        showFadeInPanel()
    }

    /**
     * Shows the campaigns: the first priority campaign not dismissed before as the priority card,
     * the targeted ones as the offers card with how many are still unread.
     */
    fun fetchCampaigns() {
        load(campaignRewardsRepository.fetchCampaigns(), { campaigns ->
            val data = campaigns.data
            dispatchAction(Runnable {
                with(view.homePageAccountsComponent) {
                    // The dismissal key is the prefix plus the message id. For example, with
                    // campaigns A (dismissed) and B, B is shown; if all are dismissed, no card is
                    // shown. A null id makes the key end in "null".
                    data?.priorityCampaigns?.priorityCampaigns
                        ?.firstOrNull { !preferences.getBoolean(KEY_DISMISSED_MESSAGE_ID + it.externalRef.messageId) }
                        ?.let { showCampaign(it) }
                    data?.targetedCampaigns?.let { offers ->
                        view.showTargetedCampaigns(offers.targetedCampaigns, 0)
                        // The offers list is shown from position 0. The unread count and the list
                        // size make the offers progress.
                        secondaryAccounts.setOffersProgramsProgress(offers.unreadCount, offers.targetedCampaigns.size)
                    }
                }
            })
        }) { Logger2.e(it) }
    }

    /** Shows the updates page: the standing campaigns as updates, then the recent statements. */
    fun loadUpdates() {
        // A separate fetch from fetchCampaigns; only the standing campaigns are used, and a
        // missing list becomes empty.
        load(campaignRewardsRepository.fetchCampaigns(), { campaigns ->
            dispatchAction(Runnable {
                view.homePageUpdatesComponent.getHomeSecondaryUpdatesComponent()
                    .setUpdates(campaigns.data?.standingCampaigns?.standingCampaigns.orEmpty())
            })
        }) { e ->
            Logger2.e(e)
            // On failure the updates list shows its placeholder.
            dispatchAction(Runnable { view.homePageUpdatesComponent.getHomeSecondaryUpdatesComponent().showUpdatesPlaceholder() })
        }
        // Starts at the same time as the campaigns request rather than after it, so statements
        // load even when campaigns fail.
        loadStatements()
    }

    override fun onUpdatesShown() {
        // The page view is tracked with no description.
        myAccountAnalytics.trackMyActivity(UPDATES_LOCATION, null)
    }

    /** An opened update counts as read, here and at the bank. */
    override fun onItemClicked(item: UpdateItem) {
        // An update without a message id is not marked, reported or tracked.
        val messageId = item.externalRef.messageId ?: return
        // The local state changes first; the viewed report runs in the background, and a failure
        // is only logged, not retried.
        campaignRewardsRepository.markCampaignRead(messageId)
        load(campaignRewardsRepository.sendViewed(messageId, UPDATES_LOCATION), {}) { Logger2.e(it) }
        myAccountAnalytics.trackMyActivity(UPDATES_LOCATION, item.getContent()?.itemContent?.description)
    }

    /** A dismissed update leaves the list, here and at the bank. */
    override fun onItemDismissed(item: UpdateItem, isLastItem: Boolean) {
        val messageId = item.externalRef.messageId ?: return
        // The campaign is removed locally before the dismissal is sent; a failed send is only
        // logged.
        campaignRewardsRepository.removeCampaign(messageId)
        load(campaignRewardsRepository.sendDismissal(messageId, UPDATES_LOCATION), {}) { Logger2.e(it) }
        myAccountAnalytics.trackMyActivityClose(item.getContent()?.itemContent?.description)
    }

    /** A dismissed priority campaign leaves the card, here and at the bank; kept under its message id, the next fetch skips it. */
    fun onCampaignDismissed(campaign: Campaign) {
        val messageId = campaign.externalRef.messageId ?: return
        // Stored before the request, so even a failed dismissal keeps the campaign hidden on later
        // fetches.
        preferences.putBoolean(KEY_DISMISSED_MESSAGE_ID + messageId, true)
        load(campaignRewardsRepository.sendDismissal(messageId, campaign.campaignId.orEmpty()), {}) { Logger2.e(it) }
        // Hides the priority card's root view straight away, without waiting for the request.
        runOnView { homePageAccountsComponent.priorityComponentRoot.visibility = View.GONE }
    }

    override fun onToggle(accountCategories: AccountCategories, isVisible: Boolean) {
        // true tracks the personal accounts being shown and false tracks them being hidden.
        if (isVisible) homeAnalytics.trackViewPersonalAccounts() else homeAnalytics.trackHidePersonalAccounts()
    }

    fun loadStatements() {
        // Set before the request so the success handler's preload check already sees true.
        isQuickAccessEnabled = true
        load(fenreLixRepository.getFenreLix(), StatementsSuccessHandler(this), StatementsErrorRef(this))
    }

    /** The recent statements card stays only while the bank lists statements. */
    fun updateStatements(statements: StatementsResponse) {
        // A non-empty list leaves the card as it is.
        if (statements.availableStatements.isEmpty()) {
            dispatchAction(Runnable { view.homePageUpdatesComponent.getHomePrimaryUpdatesComponent().clearStatements() })
        }
    }

    fun onStatementsError(e: Throwable) {
        // Only this error path tracks the statements error; StatementsErrorHandler skips it.
        homeAnalytics.trackStatementsError()
        onFailure(e)
    }

    /**
     * Shared by both statements error paths: it logs the error and clears the card.
     */
    fun onFailure(e: Throwable) {
        Logger2.e(e)
        dispatchAction(Runnable { view.homePageUpdatesComponent.getHomePrimaryUpdatesComponent().clearStatements() })
    }

    /** Looks for the Scene+ account among the cached accounts; its points are then prefetched. */
    fun subscribePrefetchObservable() {
        // Reads the accounts from JsonCache, so the lookup has nothing to resolve until
        // showAccounts has saved them.
        accountsManager.resolveScenePlus(
            JsonCache.load(CustomerAccounts::class.java),
            showScenePlusFlow = PrefetchAction(this),
            showNonScenePlusFlow = NonScenePlusSummaryRef(this)
        )
    }

    fun prefetchScenePlus() {
        // Without a resolvable account key nothing is drawn or loaded, not even the shimmer.
        val accountKey = scenePlusAccountKey() ?: return
        // The shimmer is shown first; PointsUpdateHandler or ErrorHandler then sets the card.
        dispatchAction(Runnable { view.homePageAccountsComponent.secondaryAccounts.showShimmerCard() })
        load(rewardsRepository.getAccountRewards(accountKey), PointsUpdateHandler(this), ErrorHandler(this))
    }

    /** Shows the Scene+ card with the points the rewards repository holds for the account. */
    fun refreshPoints() {
        val accountKey = scenePlusAccountKey() ?: return
        // Returns without drawing when nothing is cached under this key.
        val rewards = JsonCache.load(RewardsResponse::class.java, accountKey) ?: return
        // Built with the same string provider, formatter and key that the click handler uses.
        val reward = rewards.scenePlus.toScenePlusRewardUiModel(stringProvider, amountFormat, accountKey)
        dispatchAction(Runnable {
            // On tap, the click handler rebuilds the model from the same cached response before it
            // navigates.
            view.homePageAccountsComponent.secondaryAccounts.setScenePlusReward(reward) {
                SceneplusCardClickHandler(this, accountKey).invoke(rewards)
            }
        })
    }

    /**
     * Resolved from the cached accounts on each call; it is null when that lookup yields no
     * account.
     */
    private fun scenePlusAccountKey(): String? =
        accountsManager.resolveScenePlus(JsonCache.load(CustomerAccounts::class.java))?.accountKey

    /**
     * The Scene+ points could not be had: the card shows the reward without them and hands it to
     * onFallback when tapped.
     */
    fun onErrorHandled(e: Throwable, onFallback: (ScenePlusRewardUiModel) -> Unit) {
        Logger2.e(e)
        // Only a DmmException supplies an error code; any other error leaves it null. The account
        // key is looked up again here.
        val reward = ScenePlusRewardUiModel(accountKey = scenePlusAccountKey(), errorCode = (e as? DmmException)?.errorCode)
        dispatchAction(Runnable {
            view.homePageAccountsComponent.secondaryAccounts.setScenePlusReward(reward) { onFallback(reward) }
        })
    }

    fun handleNonScenePlusSummary() {
        // Only tracks that there is no reward card; nothing is drawn.
        myAccountAnalytics.trackSceneCard(SceneCardAnalyticsState.NO_SCENE_CARD)
    }

    /** The Scene+ onboarding state changed: the card is shown again. */
    fun updateGalsaVelState() {
        refreshPoints()
    }

    /** Loads the insight teasers while Advice+ is on. */
    fun getInsights() {
        if (!alertsManager.isAdvicePlusFeatureEnabled()) {
            return
        }
        // The label is read before the request and paired with the mapped teasers in a DmmUiModel.
        val label = stringProvider.getString(R.string.insights_item_needs_attention)
        // The map is part of the Single handed to load, so the mapping runs on the io scheduler. A
        // missing carousel passes a null account summary.
        load(insightsRepository.getInsights(false).map { insights ->
            DmmUiModel(teaserItemMapper.mapInsights(insights.insights, insights.carousel?.accountSummary, INSIGHTS_CONTEXT), label)
        }, InsightsSuccessReference(this), InsightsErrorReference(this))
    }

    /**
     * Success path of getInsights; an empty teaser list draws nothing.
     */
    fun onGetInsightsResponseSuccess(insights: DmmUiModel) {
        showTeaserList(insights.teasers, insights.label)
    }

    /**
     * Failures are only logged, plus tracked by code for a DmmException; no error card is drawn.
     */
    fun handleGetInsightsError(e: Throwable) {
        Logger2.e(e)
        (e as? DmmException)?.let { insightsTracker.trackCardDownError(it.errorCode) }
    }

    fun showTeaserList(teasers: List<InsightTeaser>, label: String) {
        // Nothing is dispatched for an empty list, so earlier teasers stay as they were.
        if (teasers.isEmpty()) {
            return
        }
        // The four handlers let the teaser view report tracking, feedback, seen and visible events
        // back to this presenter.
        dispatchAction(Runnable {
            view.homePageAccountsComponent.showTeasers(
                teasers, label, false, TrackEventHandler(this), InsightClickHandler(this),
                InsightsSeenHandler(this), stringProvider.getString(R.string.transfer_buddy_tip_show_more),
                stringProvider.getString(R.string.talkback_buddy_tip_show_less), InsightsVisibleHandler(this)
            )
        })
    }

    fun sendAnalytics(insightId: String?, insightContext: String?, category: String?, useCase: String?) {
        // Nulls are dropped before joining. For example, id "a", a null category and use case "c"
        // give "a-c".
        myAccountAnalytics.trackMyActivity(insightContext, listOfNotNull(insightId, category, useCase).joinToString("-"))
    }

    fun sendInsightsSeen(insightsSeen: ArrayList<SeenInsight>) {
        // The date comes from scheduler.now(), formatted as yyyy-MM-dd in the default time zone;
        // the locale only affects how the digits are written.
        val request = InsightViewRequest(
            SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(scheduler.now()),
            INSIGHTS_CONTEXT,
            insightsSeen.map { it.insightId }
        )
        // A failure is only logged; the seen ids are not kept for another try.
        load(insightsRepository.markInsightsViewed(request), {}) { Logger2.e(it) }
    }

    fun updateTeasers(insightsVisible: ArrayList<InsightTeaser>) {
        // The count is sent as a string, and teasers without an id are left out of the id list.
        // For example, three teasers, one without an id, send "3" and two ids.
        insightsTracker.trackDmmInsights(
            INSIGHTS_VISIBLE, insightsVisible.size.toString(), insightsVisible.mapNotNull { it.teaserId }.joinToString(",")
        )
    }

    /** A dismissed teaser is deleted at the bank. */
    fun submitInsightFeedback(insightId: String, amount: String?, aliasName: String?) {
        // Tracked before the delete; a failed delete is only logged and the teaser is not
        // restored.
        homeAnalytics.trackInsightDismissed(insightId, INSIGHTS_CONTEXT)
        load(dmmRepository.deleteInsight(insightId), {}) { Logger2.e(it) }
    }

    /** A call to action from the home cards; enrolling in Advice+ is the one handled here. */
    fun handleAction(action: String) {
        if (action == ACTION_ENROL) {
            // The enrolment response is reduced to isSuccessful. So a request that completes but
            // is not successful still reaches the success handler, with false.
            load(
                dmmRepository.enrollToDmm(true).map { it.isSuccessful },
                EnrolmentSuccessHandler(this, ENROL_SOURCE_HOME),
                EnrolmentErrorHandler(this, ENROL_SOURCE_HOME)
            )
        } else {
            Logger2.d("Home action %s is not handled here", action)
        }
    }

    fun setEnrolmentFlag(enrolled: Boolean) {
        // The result is stored whether it is true or false, and only true triggers a new insights
        // load.
        preferences.putBoolean(KEY_DMM_ENROLLED, enrolled, true)
        if (enrolled) {
            getInsights()
        }
    }

    fun onEnrolmentFailed(e: Throwable) {
        // Logged, then the flag is stored as false through handleOptInError.
        Logger2.e(e)
        handleOptInError()
    }

    fun handleOptInError() {
        preferences.putBoolean(KEY_DMM_ENROLLED, false, true)
    }

    fun onBoardingTourFlow(config: OnBoardingConfig) {
        // Tracked before the call to action, which has an effect only when it equals ACTION_ENROL.
        homeAnalytics.trackOnboardingGetStarted()
        handleAction(config.ctaAction)
    }

    fun onBoardingModalFlow(config: OnBoardingConfig) {
        // A dismiss-on-click config only tracks the dismissal and runs no action.
        if (config.shouldDismissOnClick) {
            homeAnalytics.trackOnboardingDismiss()
        } else {
            onBoardingTourFlow(config)
        }
    }

    fun sendEvent(accountProfile: AccountProfile, eventName: String, eventLabel: String) {
        // The label sent is eventLabel, a dash, then the product name.
        myAccountAnalytics.trackMyAccounts(eventName, "$eventLabel-${accountProfile.productName}")
    }

    override fun onDestroy() {
        // clear disposes the pending loads so their callbacks no longer arrive, and it leaves the
        // container usable. This runs before the base teardown.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Preference keys, the ownership codes passed to the account views, and the context strings
     * used in analytics and requests.
     */
    companion object {
        private const val OWNERSHIP_PERSONAL = "RETAIL"
        private const val OWNERSHIP_BUSINESS = "BUSINESS"
        private const val KEY_MY_BALANCES_POSITION = "key_my_balances_appearance_position"
        private const val KEY_MY_BALANCES_ACCOUNTS = "key_my_balances_account_preference"
        private const val KEY_DISMISSED_MESSAGE_ID = "hasDismissedMessageId:"
        private const val KEY_DMM_ENROLLED = "key_dmm_enrolled"
        private const val UPDATES_LOCATION = "my updates"
        private const val INSIGHTS_CONTEXT = "account_summary"
        private const val INSIGHTS_VISIBLE = "visible"
        private const val ACTION_ENROL = "enrol"
        /**
         * The index sent with the enrol use case events when enrolment starts from handleAction.
         */
        private const val ENROL_SOURCE_HOME = 0
    }
}
