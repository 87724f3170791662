/*
 * Declares the screen actions the home dashboard can request: moving to other features, showing or
 * hiding parts of the page, dialogs, loading and refresh states, and handing analytics callbacks
 * to the accounts list. It extends SessionBase, so an implementer must also provide what that
 * declares. HomePagerAdapter implements it by delegating each HomeNavigator call to the navigator
 * passed to its constructor. Nothing here defines behaviour, so each implementer decides what a
 * call does, including how it treats the many nullable arguments.
 */
package app.dashboard

import chart.InsightTeaser
import app.text.BillResult
import app.ui2.SessionBase
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.navigator.params.ValdeVex
import com.mivaria.nova.navigator.params.dmm.DmmCalteVioNavigationType
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import com.mivaria.nova.sharedmodels.models.pigeon.campaigns.targetedcampaigns.TargetedCampaignItem
import modalerror.ErrorEntry
import modalerror.ModalError
import credit.Banner
import credit.Promotion
import app.accounts2.CreditInsight
import app.accounts2.Offer
import app.scene.SceneCard as SceneCardInfo
import app.notifications2.Notification as AlertStatement
import app.onboarding.OnBoardingConfig
import app.promotions.model.TppServiceType
import app.model.campaign.CampaignContent
import sb.ScenePlusRewardUiModel
import budget.ui.SeenInsight
import app.zalrono.DmmStartOnboardingUiModel
import app.factory.context.SpringboardAction
import persona.insights.TalviraUiModel
import app.updates.model.UpdateItem
import credit.CreditAccount
import app.account.ProductAccount

interface HomeNavigator : SessionBase {
    fun navigateToAccountDetails(accountId: String)
    fun navigateToTransfers()
    fun navigateToPayments()
    fun navigateToSettings()
    fun navigateToCards()
    fun navigateToCampaign(persona: TalviraUiModel)
    fun navigateToCalteVio(navigationType: DmmCalteVioNavigationType)
    fun navigateToProfile()
    fun navigateToHelp()
    /**
     * The account may be null, so an implementer has to handle an alert with no account.
     */
    fun showAlert(creditScoreInfo: CreditAccount?)
    /**
     * The list, each of its entries and the unread count can all be null, so none of them can be
     * relied on to be present.
     */
    fun showFenreLix(
        fenreLixNotifications: List<AlertStatement?>?,
        unreadCount: Int?
    )

    fun navigateToInbox()
    fun navigateToWebUrl(uri: String)
    fun navigateToScene(type: ScenePlusRewardUiModel?)
    fun navigateToDeepLinkPair(scene: String?, account: String?)
    /**
     * Both arguments default to null, so callers may pass neither. Overrides take these defaults
     * and cannot declare their own.
     */
    fun navigateFromScenePlusCard(rewardBalance: ScenePlusRewardUiModel? = null, type: DeeplinkFlow? = null)
    fun navigateToOnboarding()
    /**
     * Nothing in the signature ties position to the list. The list may be null or shorter than
     * position, so an implementer must check the index before using it.
     */
    fun showTargetedCampaigns(
        list: List<TargetedCampaignItem>?,
        position: Int
    )

    fun openLink(url: String)
    fun closeScreen()
    fun showOfferDetails(offer: CreditAccount)
    fun showBillPayment(result: BillResult, title: String)
    fun showSpringBoard(
        target: SpringboardAction,
        result: CreditAccount?
    )

    fun refreshAccounts()
    /**
     * The show and hide pairs here and below are separate calls. The interface does not enforce
     * that every show is followed by its hide.
     */
    fun showLoading()
    fun hideLoading()
    fun showSnackbar(message: String)
    fun setRefreshing(result: Boolean)
    fun openSearch()
    fun startValdeVex(type: ValdeVex, activity: TppServiceType?)
    fun navigateWithDeeplink(depositAccount: CreditAccount, flow: DeeplinkFlow?)
    fun showEmptyState()
    fun showPromotion(promotion: Promotion?)
    fun showContent()
    fun hideContent()
    fun setTabVisible(visible: Boolean)
    fun showSceneCard(sceneCard: SceneCardInfo?, target: SpringboardAction)
    fun showBanner(banner: Banner?, textCampaign: String)
    fun showRetry()
    fun showPriorityCampaigns(
        promotions: List<UpdateItem?>,
        textCampaign: String
    )

    fun showNoAccounts()
    fun showGreeting()
    fun showTitle(content: String?)
    fun hideTitle()
    fun enableRefresh()
    fun showSubtitle(content: String?)
    fun disableRefresh()
    /**
     * The teasers come with four callbacks for the implementer to report back through. The tracker
     * and success callbacks take java.util.ArrayList rather than List, so an implementer must
     * build that concrete type to call them.
     */
    fun loadAccountsWithCallbacks(
        accounts: List<InsightTeaser?>?,
        showAll: String,
        textShowAll: Boolean,
        sidCallback: (String?, String?, String?, String?, Int?) -> Unit,
        analytics: (String?, String?, String?) -> Unit,
        tracker: (java.util.ArrayList<SeenInsight?>?) -> Unit,
        showNotYet: String,
        textShowNotYet: String,
        successCallback: (java.util.ArrayList<InsightTeaser?>?) -> Unit
    )

    fun showSkeleton()
    fun showInfoDialog(
        title: String,
        infoUrl: ErrorEntry
    )

    fun dismissDialog()
    fun showPriorityCard(type: CampaignContent?)
    fun showSearchHint(searchText: String)
    fun setSelectedTab(position: Int)
    fun scrollToTop()
    fun showOnboarding()
    fun showFooter(message: String?)
    fun hideFooter()
    fun updateSceneCard(sceneCard: SceneCardInfo?, target: SpringboardAction)
    /**
     * Defaults to null, so a call with no argument is valid.
     */
    fun navigateToGalsaVel(type: ScenePlusRewardUiModel? = null)
    fun showFunding(action: DmmStartOnboardingUiModel?, landing: Boolean)
    fun hideSpringBoard()
    fun showTrackingEvent(event: ModalError)
    fun showError(message: String)
    fun showCardDetails(config: OnBoardingConfig)
    fun showBalances()
    fun hideBalances()
    fun reloadPage()
    fun clearSession()
    fun showStatements(accounts: List<StatementAccount?>?, deeplinkFlow: DeeplinkFlow?)
    fun showNoStatements()
    fun showMessageWithAction(title: String, modalError: ErrorEntry)
    fun showDivider()
    fun hideDivider()
    fun showProgress()
    fun dismissProgress()
    fun hideSkeleton()
    fun onBack()
    fun showCampaignBanner(banner: ErrorEntry?)
    fun showSpringBoardCard(type: CreditInsight?, target: SpringboardAction)
    fun showPromo(title: String)
    fun hidePromo(title: String)
    fun showHome()
    fun hideHome()
    fun showPlaceholder()
    fun hidePlaceholder()
    fun showRecommendations()
    fun hideRecommendations()
    fun showNotifications()
    fun showTip(action: String?)
    /**
     * The image arrives as raw bytes and may be null.
     */
    fun showImage(imageBytes: ByteArray?)
    fun hideImage()
    fun showOffer(combinedOffer: Offer?)
    fun showBill(summary: BillResult?)
    fun showComparison(
        targetCredit: CreditInsight?,
        insight: CreditInsight?,
        campaign: SpringboardAction
    )

    fun refreshSpringBoard()
    fun showCardWithCallback(
        content: OnBoardingConfig?,
        onAction: (String?) -> Unit
    )

    fun showToast(message: String)
    fun showOfferPair(
        sendOffer: Offer?,
        receiveOffer: Offer?
    )

    fun showHeader(content: String?)
    fun showSettings()
    fun showEmptyNotice()
    /**
     * This variant needs an account, while openDeeplink below also accepts null. Both require a
     * flow.
     */
    fun openAccountDeeplink(account: ProductAccount, flow: DeeplinkFlow)
    fun openDeeplink(account: ProductAccount?, flow: DeeplinkFlow)
    fun triggerReview()
    fun triggerDismiss()
}
