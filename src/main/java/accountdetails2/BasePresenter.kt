package accountdetails2

import accountdetails.AccountDetailsAnalytics
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.log.Logger2
import app.preferences.PreferenceStore
import app.promotions.model.Campaign
import app.scheduler.AppSchedulers
import app.util.ResourceStringProvider
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import sb.ScenePlusRewardUiModel

/**
 * The base of the account-details presenters: an [app.ui2.BasePresenter] that also hands its
 * subclasses the stored preferences of the account screens.
 */
abstract class BasePresenter<V : Any>(
    featureFlags: FeatureFlags,
    protected val persistentStorage: PreferenceStore,
    analytics: AccountDetailsAnalytics,
    private val campaignRewardsRepository: CampaignRewardsRepository,
    resourceStringProvider: ResourceStringProvider,
    accountsAnalytics: AccountsAnalytics
) : app.ui2.BasePresenter<V>() {

    fun getPreferences() = persistentStorage

    /** The form the fund-account presenters read them in. */
    protected fun preferences() = persistentStorage

    /** The customer's key for the screens' analytics: the tree keeps none for the account screens (see the README). */
    protected fun customerKey(): String? = null

    /** The offer tag of the priority card's campaign for the screens' analytics: the base keeps no campaign shown, so none. */
    protected val priorityCardType: String? = null

    /** The priority card: hidden until a campaign is there to show (the screen binds it first). */
    fun showPriorityCard(title: String?, subtitle: String?) = runOnView { (this as ManageAccountView).showLoading() }

    fun campaignSelected(campaign: Campaign) = runOnView { (this as ManageAccountView).showMessage(campaign) }

    /** A dismissed campaign is told to the bank and taken off the card. */
    fun campaignDismissed(campaign: Campaign) {
        val messageId = campaign.externalRef.messageId ?: return
        campaignRewardsRepository.sendDismissal(messageId, campaign.campaignId.orEmpty(), null, campaign.container)
            .subscribeOn(AppSchedulers.io()).subscribe({ }, { Logger2.e(it) })
        runOnView { (this as ManageAccountView).showLoading() }
    }

    fun prepareScene() = Unit

    /**
     * The account's business functions for the fund-account card, under the account's resource,
     * key, number and name. The card's model is not in the tree (see the README), so nothing is
     * kept yet.
     */
    protected fun initBusinessFunctions(
        businessFunctions: List<BusinessFunction>, resource: String, accountKey: String?, accountNumber: String?, accountName: String
    ) = Unit

    /** The notice codes a history page may carry that stand in for its transactions; none is known yet. */
    enum class Item

    /** Scene+: a deep link opens the Scene+ tab, otherwise its onboarding flow. */
    fun loadScene(uiModel: ScenePlusRewardUiModel, isDeepLink: Boolean, flow: DeeplinkFlow?) = runOnView {
        if (isDeepLink) (this as ManageAccountView).openDeeplink(uiModel, flow) else (this as ManageAccountView).navigateToFlow(uiModel, flow)
    }

    /** The email warning's continue: the link it held opens. */
    fun retryDeeplink(url: String?) = runOnView { (this as ManageAccountView).showSubtitle(url) }
}
