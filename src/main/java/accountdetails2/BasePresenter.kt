package accountdetails2

import accountdetails.AccountDetailsAnalytics
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.preferences.PreferenceStore
import app.util.ResourceStringProvider

/**
 * The base of the account-details presenters: an [app.ui2.BasePresenter] that also hands its
 * subclasses the stored preferences of the account screens.
 */
abstract class BasePresenter<V : Any>(
    featureFlags: FeatureFlags,
    protected val persistentStorage: PreferenceStore,
    analytics: AccountDetailsAnalytics,
    campaignRewardsRepository: CampaignRewardsRepository,
    resourceStringProvider: ResourceStringProvider,
    accountsAnalytics: AccountsAnalytics
) : app.ui2.BasePresenter<V>() {

    fun getPreferences() = persistentStorage
}
