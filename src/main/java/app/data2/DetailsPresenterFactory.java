/*
 * Builds SavingsManagePresenter objects for Dagger from twelve providers. get() reads each
 * provider once per call and passes the results in constructor order to newInstance, which creates
 * a new presenter every time. Two different repository types share the simple name
 * SavingsDetailsRepository. The imported one comes from detailsProvider and is passed first.
 * app.savings.SavingsDetailsRepository comes from userProvider and is passed ninth as
 * accountDetailsRepository. Field names do not match their contents, so go by the generic types.
 */
package app.data2;

import com.mivaria.nova.details.savings.network.SavingsDetailsRepository;

import app.util.ResourceStringProvider;

import app.config3.FeatureFlags;

public final class DetailsPresenterFactory implements dagger.internal.Factory<SavingsManagePresenter> {
  /**
   * Holds the imported SavingsDetailsRepository, not the app.savings type held in userProvider.
   * This one fills the presenter's first parameter.
   */
  private final javax.inject.Provider<SavingsDetailsRepository> detailsProvider;

  /**
   * SavingsAccountAnalytics is the type that DataSourceFactory in this package produces. It is
   * passed second.
   */
  private final javax.inject.Provider<SavingsAccountAnalytics> itemsProvider;

  private final javax.inject.Provider<app.format.CurrencyFormatter> pricingProvider;

  private final javax.inject.Provider<app.format.AccountNumberFormatter> offersProvider;

  private final javax.inject.Provider<app.network.ConnectivityChecker> profileProvider;

  private final javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider;

  private final javax.inject.Provider<FeatureFlags> tokenProvider;

  private final javax.inject.Provider<app.preferences.PreferenceStore> accountProvider;

  /**
   * Holds app.savings.SavingsDetailsRepository, which the presenter receives as
   * accountDetailsRepository in ninth position.
   */
  private final javax.inject.Provider<app.savings.SavingsDetailsRepository> userProvider;

  /**
   * Supplies the CampaignRewardsRepository, which is passed tenth.
   */
  private final javax.inject.Provider<app.campaigns.CampaignRewardsRepository> localeProvider;

  private final javax.inject.Provider<ResourceStringProvider> eventProvider;

  /**
   * Supplies AccountsAnalytics, which is the last constructor argument.
   */
  private final javax.inject.Provider<app.accounts.tracking.AccountsAnalytics> formatterProvider;

  public DetailsPresenterFactory(javax.inject.Provider<SavingsDetailsRepository> detailsProvider,
      javax.inject.Provider<SavingsAccountAnalytics> itemsProvider,
      javax.inject.Provider<app.format.CurrencyFormatter> pricingProvider,
      javax.inject.Provider<app.format.AccountNumberFormatter> offersProvider,
      javax.inject.Provider<app.network.ConnectivityChecker> profileProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider, javax.inject.Provider<FeatureFlags> tokenProvider,
      javax.inject.Provider<app.preferences.PreferenceStore> accountProvider,
      javax.inject.Provider<app.savings.SavingsDetailsRepository> userProvider,
      javax.inject.Provider<app.campaigns.CampaignRewardsRepository> localeProvider,
      javax.inject.Provider<ResourceStringProvider> eventProvider,
      javax.inject.Provider<app.accounts.tracking.AccountsAnalytics> formatterProvider) {
    // Stores the twelve providers without calling them.
    this.detailsProvider = detailsProvider;
    this.itemsProvider = itemsProvider;
    this.pricingProvider = pricingProvider;
    this.offersProvider = offersProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.tokenProvider = tokenProvider;
    this.accountProvider = accountProvider;
    this.userProvider = userProvider;
    this.localeProvider = localeProvider;
    this.eventProvider = eventProvider;
    this.formatterProvider = formatterProvider;
  }

  public static DetailsPresenterFactory create(javax.inject.Provider<SavingsDetailsRepository> detailsProvider,
      javax.inject.Provider<SavingsAccountAnalytics> itemsProvider,
      javax.inject.Provider<app.format.CurrencyFormatter> pricingProvider,
      javax.inject.Provider<app.format.AccountNumberFormatter> offersProvider,
      javax.inject.Provider<app.network.ConnectivityChecker> profileProvider,
      javax.inject.Provider<app.errors6.ErrorDictionary> settingsProvider, javax.inject.Provider<FeatureFlags> tokenProvider,
      javax.inject.Provider<app.preferences.PreferenceStore> accountProvider,
      javax.inject.Provider<app.savings.SavingsDetailsRepository> userProvider,
      javax.inject.Provider<app.campaigns.CampaignRewardsRepository> localeProvider,
      javax.inject.Provider<ResourceStringProvider> eventProvider,
      javax.inject.Provider<app.accounts.tracking.AccountsAnalytics> formatterProvider) {
    // Static alternative to the constructor that forwards all twelve providers in the same order.
    return new DetailsPresenterFactory(detailsProvider, itemsProvider, pricingProvider, offersProvider, profileProvider, settingsProvider, tokenProvider, accountProvider, userProvider, localeProvider, eventProvider, formatterProvider);
  }

  public static SavingsManagePresenter newInstance(SavingsDetailsRepository savingsDetailsRepository,
      SavingsAccountAnalytics savingsAccountAnalytics, app.format.CurrencyFormatter currencyFormatter,
      app.format.AccountNumberFormatter accountNumberFormatter, app.network.ConnectivityChecker connectivityChecker,
      app.errors6.ErrorDictionary errorDictionary, FeatureFlags featureFlags,
      app.preferences.PreferenceStore preferenceStore, app.savings.SavingsDetailsRepository accountDetailsRepository,
      app.campaigns.CampaignRewardsRepository campaignRewardsRepository,
      ResourceStringProvider resourceStringProvider, app.accounts.tracking.AccountsAnalytics accountsAnalytics) {
    // Argument order mirrors the SavingsManagePresenter constructor. Reordering the parameters
    // here without changing that constructor would fail to compile wherever two adjacent types
    // differ.
    return new SavingsManagePresenter(savingsDetailsRepository, savingsAccountAnalytics, currencyFormatter, accountNumberFormatter, connectivityChecker, errorDictionary, featureFlags, preferenceStore, accountDetailsRepository, campaignRewardsRepository, resourceStringProvider, accountsAnalytics);
  }

  @Override
  public SavingsManagePresenter get() {
    // Resolves every provider once per call, from detailsProvider through formatterProvider, and
    // builds a new presenter from the results.
    return newInstance(detailsProvider.get(), itemsProvider.get(), pricingProvider.get(), offersProvider.get(), profileProvider.get(), settingsProvider.get(), tokenProvider.get(), accountProvider.get(), userProvider.get(), localeProvider.get(), eventProvider.get(), formatterProvider.get());
  }
}
