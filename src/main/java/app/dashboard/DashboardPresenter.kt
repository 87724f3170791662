package app.dashboard

import app.analytics.SceneCardAnalyticsState
import app.dmm.DmmAnalyticsTracker
import app.storage.JsonCache
import app.accounts2.CustomerAccounts
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse
import app.onboarding.OnBoardingConfig
import app.rewards.RewardsResponse
import sb.ScenePlusRewardUiModel
import sb.toScenePlusRewardUiModel
import sceneflow.resolveScenePlus
import budget.ui.SeenInsight
import chart.InsightTeaser
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import app.log.Logger2

/**
 * Each nested class is a named callback that holds a presenter reference and forwards to one
 * presenter method.
 */
class DashboardPresenter {
    class PointsUpdateHandler(private val presenter: DashboardPresenter) : (RewardsResponse) -> Unit {
        override fun invoke(it: RewardsResponse) {
            // The response itself is ignored; the card is tracked as having points, and then
            // points are refreshed from the presenter.
            presenter.getMyAccountAnalytics().trackSceneCard(SceneCardAnalyticsState.WITH_POINTS)
            presenter.refreshPoints()
        }
    }

    class ScenePlusRetryHandler(private val presenter: DashboardPresenter) : (ScenePlusRewardUiModel) -> Unit {
        override fun invoke(scenePlusRewardUiModel: ScenePlusRewardUiModel) {
            // The cast runs when the dispatched Runnable executes, so the view must implement
            // HomeNavigator by then, or a ClassCastException is thrown.
            presenter.dispatchAction(Runnable { (presenter.getView() as HomeNavigator).showScenePlusFallback(scenePlusRewardUiModel) })
        }
    }

    class ErrorHandler(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            presenter.getMyAccountAnalytics().trackSceneCard(SceneCardAnalyticsState.ERROR)
            // Errors hand over a retry handler, so recovery shows the Scene+ fallback screen
            // instead of retrying the fetch.
            presenter.onErrorHandled(e, ScenePlusRetryHandler(presenter))
        }
    }

    class StatementsErrorRef(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            this.presenter.onStatementsError(p1)
        }
    }

    class TrackEventHandler(private val presenter: DashboardPresenter) : Function5<String?, String?, String?, String?, Int?, Unit> {
        override fun invoke(p1: String?, p2: String?, p3: String?, p4: String?, p5: Int?) {
            // The fifth argument is accepted to fit the Function5 shape but is never forwarded.
            this.presenter.sendAnalytics(p1, p2, p3, p4)
        }
    }

    class EnrolmentSuccessHandler(private val presenter: DashboardPresenter, private val index: Int) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            presenter.setEnrolmentFlag(p1)
            // The use case is tracked whether enrolment returned true or false.
            presenter.messageManager.trackUseCase(DmmAnalyticsTracker.UseCaseEvent.USECASE_ENROL, index)
        }
    }

    class EnrolmentErrorHandler(private val presenter: DashboardPresenter, private val index: Int) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            presenter.onEnrolmentFailed(p1)
            (p1 as? DmmException)?.let {
                val analyticsCode = it.getErrorEntry()?.getAnalyticsCode()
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

    class NonScenePlusSummaryRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.handleNonScenePlusSummary()
        }
    }

    class InsightClickHandler(private val presenter: DashboardPresenter) : Function3<String, String?, String?, Unit> {
        override fun invoke(p1: String, p2: String?, p3: String?) {
            this.presenter.submitInsightFeedback(p1, p2, p3)
        }
    }

    class OnBoardingTourRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(p1: OnBoardingConfig) {
            this.presenter.onBoardingTourFlow(p1)
        }
    }

    class FetchCampaignsRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.fetchCampaigns()
        }
    }

    class InsightsSeenHandler(private val presenter: DashboardPresenter) : (ArrayList<SeenInsight>) -> Unit {
        override fun invoke(insightsSeen: ArrayList<SeenInsight>) {
            presenter.sendInsightsSeen(insightsSeen)
        }
    }

    class InsightsVisibleHandler(private val presenter: DashboardPresenter) : (ArrayList<InsightTeaser>) -> Unit {
        override fun invoke(insightsVisible: ArrayList<InsightTeaser>) {
            this.presenter.updateTeasers(insightsVisible)
        }
    }

    class OnBoardingModalRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(p1: OnBoardingConfig) {
            this.presenter.onBoardingModalFlow(p1)
        }
    }

    class OnBoardingTourAltRef(private val presenter: DashboardPresenter) : (OnBoardingConfig) -> Unit {
        override fun invoke(p1: OnBoardingConfig) {
            // This behaves the same as OnBoardingTourRef; both start the tour flow with the given
            // config.
            this.presenter.onBoardingTourFlow(p1)
        }
    }

    class ReviewTriggerAction(private val presenter: DashboardPresenter, private val enabled: Boolean) : () -> Unit {
        override fun invoke() {
            // Enabled is fixed when the action is built; when it is false, invoking does nothing
            // and nothing is dispatched.
            if(enabled) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).triggerReview() })
            }
        }
    }

    class ActionHandler(private val presenter: DashboardPresenter) : (String) -> Unit {
        override fun invoke(action: String) {
            this.presenter.handleAction(action)
        }
    }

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
                    // The account comes from the default CustomerAccounts cache, not a fresh
                    // fetch; when resolveScenePlus returns null, no navigation happens at all.
                    presenter.getAccountsManager().resolveScenePlus(
                        JsonCache.loadDefault(CustomerAccounts::class.java)
                    )?.let {
                        (presenter.getView() as HomeNavigator).openAccountDeeplink(it, flow)
                    }

                })
            } ?: run {
                // Without a deeplink value, the flow still opens, with a null argument in place of
                // an account.
                presenter.dispatchAction(Runnable {
                    (presenter.getView() as HomeNavigator).openDeeplink(null, flow)
                })
            }
        }
    }

    class GetInsightsRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.getInsights()
        }
    }

    class OptInErrorRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.handleOptInError()
        }
    }

    class TeaserListRef(private val presenter: DashboardPresenter) : Function2<List<InsightTeaser>, String, Unit> {
        override fun invoke(p1: List<InsightTeaser>, p2: String) {
            this.presenter.showTeaserList(p1, p2)
        }
    }

    // Caches the response and records the fetch date before updating the statements.
    class StatementsSuccessHandler(private val presenter: DashboardPresenter) : (StatementsResponse) -> Unit {
        override fun invoke(fenreLixResponse: StatementsResponse) {
            // The response is cached before the flag checks, so it is stored even when the fetch
            // date below is not.
            JsonCache.saveDefault(StatementsResponse::class.java, fenreLixResponse)
            presenter.let {
                // The fetch date is stored only when statements and quick access are both enabled;
                // the statements update below runs either way.
                if (it.alertsManager.isStatementsEnabled() && it.isQuickAccessEnabled) {
                    it.preferences.store(
                        "STATEMENTS_LAST_FETCH_DATE",
                        it.scheduler.now(),
                        true
                    )
                }
                it.updateStatements(fenreLixResponse)
            }
        }
    }

    class StatementsErrorHandler(private val presenter: DashboardPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            this.presenter.onFailure(throwable)
        }
    }

    class PrefetchAction(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            presenter.prefetchScenePlus()
        }
    }

    class SubscribePrefetchRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.subscribePrefetchObservable()
        }
    }

    class OnBoardingStateRef(private val presenter: DashboardPresenter) : () -> Unit {
        override fun invoke() {
            this.presenter.updateGalsaVelState()
        }
    }

    /**
     * The string given at construction is passed straight into the reward conversion for every
     * click.
     */
    class SceneplusCardClickHandler(private val presenter: DashboardPresenter, private val str: String?) : (RewardsResponse) -> Unit {
        override fun invoke(response: RewardsResponse) {
            val reward = response.getReward()
            // This stays null when the response has no reward, and the null is passed on to the
            // navigator unchanged.
            var scenePlusReward: ScenePlusRewardUiModel? = null
            reward?.let {
                scenePlusReward = it.toScenePlusRewardUiModel(
                    presenter.getAccountRepositoryKey(),
                    presenter.getLightningStatusCache(),
                    str
                )
            }
            // Either the hub flag or an authorized OAuth state is enough to choose the dashboard;
            // the summary opens only when both are false.
            if (presenter.getFeatureFlags().isScenePlusHubEnabled() || presenter.getOAuthState().isAuthorized()) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).showScenePlusDashboard(scenePlusReward) })
            } else {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).showScenePlusSummary(scenePlusReward) })
            }
            // The safe call prints "null" in the log when there is no reward model.
            Logger2.log("Scene+ Summary Entry Point: clicked on Scene+ card (${scenePlusReward?.getPortfolioBalanceFormatted()})")
        }
    }

    class SceneplusRewardClickHandler(private val presenter: DashboardPresenter) : (ScenePlusRewardUiModel) -> Unit {
        override fun invoke(scenePlusRewardUiModel: ScenePlusRewardUiModel) {
            // This uses the same dashboard-or-summary rule as the card click, but with a model
            // that is already built and never null.
            if (presenter.getFeatureFlags().isScenePlusHubEnabled() || presenter.getOAuthState().isAuthorized()) {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).showScenePlusDashboard(scenePlusRewardUiModel) })
            } else {
                presenter.dispatchAction(Runnable { (presenter.view as HomeNavigator).showScenePlusSummary(scenePlusRewardUiModel) })
            }
        }
    }

}
