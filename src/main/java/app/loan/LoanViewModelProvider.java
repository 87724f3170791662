/*
 * Dagger factory for LoanViewModel. The view model takes thirteen collaborators: the loan details
 * client, a connectivity checker, currency, account-number and date formatters, error lookup,
 * feature flags, preferences, campaign rewards, strings and two analytics objects. The constructor
 * only stores the thirteen providers and resolves nothing. get() asks every provider once and
 * hands the results to newInstance, which in turn calls the LoanViewModel constructor.
 */
package app.loan;

import app.accounts.tracking.AccountsAnalytics;

import app.campaigns.CampaignRewardsRepository;

import app.errors6.ErrorDictionary;

import app.network.ConnectivityChecker;

import app.config3.FeatureFlags;

import app.format.AccountNumberFormatter;

import app.format.CurrencyFormatter;

import app.format.IsoDateFormat;

import app.format.LocalizedDateFormat;

import app.util.ResourceStringProvider;

import com.mivaria.nova.details.loans.network.LoanDetailsClient;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanViewModelProvider implements Factory<LoanViewModel> {
  /**
   * Field names are unrelated to their types, so read the generic parameter: networkProvider
   * supplies the LoanDetailsClient and repositoryProvider the ConnectivityChecker.
   */
  private final Provider<LoanDetailsClient> networkProvider;

  private final Provider<ConnectivityChecker> repositoryProvider;

  private final Provider<CurrencyFormatter> settingsProvider;

  private final Provider<AccountNumberFormatter> cacheProvider;

  /**
   * sessionProvider gives the LocalizedDateFormat and storeProvider gives the IsoDateFormat.
   */
  private final Provider<LocalizedDateFormat> sessionProvider;

  private final Provider<IsoDateFormat> storeProvider;

  /**
   * clockProvider supplies the ErrorDictionary and cardProvider supplies the FeatureFlags.
   */
  private final Provider<ErrorDictionary> clockProvider;

  private final Provider<FeatureFlags> cardProvider;

  /**
   * viewProvider yields LoanAnalytics, while analyticsProvider yields the PreferenceStore; the
   * AccountsAnalytics comes from resourcesProvider.
   */
  private final Provider<LoanAnalytics> viewProvider;

  private final Provider<PreferenceStore> analyticsProvider;

  /**
   * formatterProvider yields the CampaignRewardsRepository and stateProvider yields the
   * ResourceStringProvider.
   */
  private final Provider<CampaignRewardsRepository> formatterProvider;

  private final Provider<ResourceStringProvider> stateProvider;

  private final Provider<AccountsAnalytics> resourcesProvider;

  /**
   * Each argument is kept as given and none is called here, so creating this factory never
   * triggers creation of the client, formatters or analytics.
   */
  public LoanViewModelProvider(Provider<LoanDetailsClient> networkProvider,
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<CurrencyFormatter> settingsProvider, Provider<AccountNumberFormatter> cacheProvider,
      Provider<LocalizedDateFormat> sessionProvider, Provider<IsoDateFormat> storeProvider,
      Provider<ErrorDictionary> clockProvider, Provider<FeatureFlags> cardProvider,
      Provider<LoanAnalytics> viewProvider, Provider<PreferenceStore> analyticsProvider,
      Provider<CampaignRewardsRepository> formatterProvider,
      Provider<ResourceStringProvider> stateProvider,
      Provider<AccountsAnalytics> resourcesProvider) {
    this.networkProvider = networkProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.cardProvider = cardProvider;
    this.viewProvider = viewProvider;
    this.analyticsProvider = analyticsProvider;
    this.formatterProvider = formatterProvider;
    this.stateProvider = stateProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static twin of the constructor, taking the same thirteen providers in the same order.
   */
  public static LoanViewModelProvider create(Provider<LoanDetailsClient> networkProvider,
      Provider<ConnectivityChecker> repositoryProvider,
      Provider<CurrencyFormatter> settingsProvider, Provider<AccountNumberFormatter> cacheProvider,
      Provider<LocalizedDateFormat> sessionProvider, Provider<IsoDateFormat> storeProvider,
      Provider<ErrorDictionary> clockProvider, Provider<FeatureFlags> cardProvider,
      Provider<LoanAnalytics> viewProvider, Provider<PreferenceStore> analyticsProvider,
      Provider<CampaignRewardsRepository> formatterProvider,
      Provider<ResourceStringProvider> stateProvider,
      Provider<AccountsAnalytics> resourcesProvider) {
    return new LoanViewModelProvider(networkProvider, repositoryProvider, settingsProvider, cacheProvider, sessionProvider, storeProvider, clockProvider, cardProvider, viewProvider, analyticsProvider, formatterProvider, stateProvider, resourcesProvider);
  }

  /**
   * Parameter order mirrors the LoanViewModel constructor argument for argument.
   */
  public static LoanViewModel newInstance(LoanDetailsClient loanDetailsClient,
      ConnectivityChecker connectivityChecker, CurrencyFormatter currencyFormatter,
      AccountNumberFormatter accountNumberFormatter, LocalizedDateFormat localizedDateFormat,
      IsoDateFormat isoDateFormat, ErrorDictionary errorDictionary, FeatureFlags featureFlags,
      LoanAnalytics loanAnalytics, PreferenceStore preferenceStore,
      CampaignRewardsRepository campaignRewardsRepository, ResourceStringProvider resourceStringProvider,
      AccountsAnalytics accountsAnalytics) {
    return new LoanViewModel(loanDetailsClient, connectivityChecker, currencyFormatter, accountNumberFormatter, localizedDateFormat, isoDateFormat, errorDictionary, featureFlags, loanAnalytics, preferenceStore, campaignRewardsRepository, resourceStringProvider, accountsAnalytics);
  }

  @Override
  public LoanViewModel get() {
    // Java evaluates these calls left to right, so the providers are resolved in constructor order
    // and any side effects of creating one dependency happen before the next is requested.
    return newInstance(networkProvider.get(), repositoryProvider.get(), settingsProvider.get(), cacheProvider.get(), sessionProvider.get(), storeProvider.get(), clockProvider.get(), cardProvider.get(), viewProvider.get(), analyticsProvider.get(), formatterProvider.get(), stateProvider.get(), resourcesProvider.get());
  }
}
