package app.data2;

import com.mivaria.nova.details.savings.network.SavingsDetailsRepository;

import app.util.ResourceStringProvider;

import app.config3.FeatureFlags;

/**
 * Each get() builds a new SavingsManagePresenter from twelve providers.
 */
public final class DetailsPresenterFactory implements mp.b_2<SavingsManagePresenter> {
  /**
   * The type argument, not the field name, says what each provider supplies. Fields keep
   * constructor parameter order.
   */
  private final uq.a_2<SavingsDetailsRepository> detailsProvider;

  private final uq.a_2<SavingsAccountAnalytics> itemsProvider;

  private final uq.a_2<app.format.CurrencyFormatter> pricingProvider;

  private final uq.a_2<app.format.AccountNumberFormatter> offersProvider;

  private final uq.a_2<app.network.ConnectivityChecker> profileProvider;

  private final uq.a_2<app.errors6.ErrorDictionary> settingsProvider;

  private final uq.a_2<FeatureFlags> tokenProvider;

  private final uq.a_2<app.preferences.PreferenceStore> accountProvider;

  private final uq.a_2<app.savings.AccountDetailsRepository> userProvider;

  private final uq.a_2<app.campaigns.CampaignRewardsRepository> localeProvider;

  private final uq.a_2<ResourceStringProvider> eventProvider;

  private final uq.a_2<app.accounts.tracking.AccountsAnalytics> formatterProvider;

  public DetailsPresenterFactory(uq.a_2<SavingsDetailsRepository> detailsProvider,
      uq.a_2<SavingsAccountAnalytics> itemsProvider,
      uq.a_2<app.format.CurrencyFormatter> pricingProvider,
      uq.a_2<app.format.AccountNumberFormatter> offersProvider,
      uq.a_2<app.network.ConnectivityChecker> profileProvider,
      uq.a_2<app.errors6.ErrorDictionary> settingsProvider, uq.a_2<FeatureFlags> tokenProvider,
      uq.a_2<app.preferences.PreferenceStore> accountProvider,
      uq.a_2<app.savings.AccountDetailsRepository> userProvider,
      uq.a_2<app.campaigns.CampaignRewardsRepository> localeProvider,
      uq.a_2<ResourceStringProvider> eventProvider,
      uq.a_2<app.accounts.tracking.AccountsAnalytics> formatterProvider) {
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

  /**
   * Static form of the constructor. It takes the same twelve providers in the same order.
   */
  public static DetailsPresenterFactory create(uq.a_2<SavingsDetailsRepository> detailsProvider,
      uq.a_2<SavingsAccountAnalytics> itemsProvider,
      uq.a_2<app.format.CurrencyFormatter> pricingProvider,
      uq.a_2<app.format.AccountNumberFormatter> offersProvider,
      uq.a_2<app.network.ConnectivityChecker> profileProvider,
      uq.a_2<app.errors6.ErrorDictionary> settingsProvider, uq.a_2<FeatureFlags> tokenProvider,
      uq.a_2<app.preferences.PreferenceStore> accountProvider,
      uq.a_2<app.savings.AccountDetailsRepository> userProvider,
      uq.a_2<app.campaigns.CampaignRewardsRepository> localeProvider,
      uq.a_2<ResourceStringProvider> eventProvider,
      uq.a_2<app.accounts.tracking.AccountsAnalytics> formatterProvider) {
    return new DetailsPresenterFactory(detailsProvider, itemsProvider, pricingProvider, offersProvider, profileProvider, settingsProvider, tokenProvider, accountProvider, userProvider, localeProvider, eventProvider, formatterProvider);
  }

  /**
   * Builds a presenter from already resolved instances. Arguments pass unchanged to
   * SavingsManagePresenter's constructor in the same order, so both lists must change together.
   */
  public static SavingsManagePresenter newInstance(SavingsDetailsRepository savingsDetailsRepository,
      SavingsAccountAnalytics savingsAccountAnalytics, app.format.CurrencyFormatter currencyFormatter,
      app.format.AccountNumberFormatter accountNumberFormatter, app.network.ConnectivityChecker connectivityChecker,
      app.errors6.ErrorDictionary errorDictionary, FeatureFlags featureFlags,
      app.preferences.PreferenceStore preferenceStore, app.savings.AccountDetailsRepository accountDetailsRepository,
      app.campaigns.CampaignRewardsRepository campaignRewardsRepository,
      ResourceStringProvider resourceStringProvider, app.accounts.tracking.AccountsAnalytics accountsAnalytics) {
    return new SavingsManagePresenter(savingsDetailsRepository, savingsAccountAnalytics, currencyFormatter, accountNumberFormatter, connectivityChecker, errorDictionary, featureFlags, preferenceStore, accountDetailsRepository, campaignRewardsRepository, resourceStringProvider, accountsAnalytics);
  }

  @Override
  public SavingsManagePresenter get() {
    // Every provider is resolved on each call, left to right. A throwing provider stops
    // construction, and the providers after it are not reached.
    return newInstance(detailsProvider.get(), itemsProvider.get(), pricingProvider.get(), offersProvider.get(), profileProvider.get(), settingsProvider.get(), tokenProvider.get(), accountProvider.get(), userProvider.get(), localeProvider.get(), eventProvider.get(), formatterProvider.get());
  }
}
