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

import mp.b_2;

import uq.a_2;

/**
 * Produces a new LoanViewModel on each get(), pulling all thirteen dependencies again. Field names
 * do not follow the types they hold: for example, clockProvider supplies ErrorDictionary and
 * cardProvider supplies FeatureFlags.
 */
public final class LoanViewModelProvider implements b_2<LoanViewModel> {
  private final a_2<LoanDetailsClient> networkProvider;

  private final a_2<ConnectivityChecker> repositoryProvider;

  private final a_2<CurrencyFormatter> settingsProvider;

  private final a_2<AccountNumberFormatter> cacheProvider;

  private final a_2<LocalizedDateFormat> sessionProvider;

  private final a_2<IsoDateFormat> storeProvider;

  private final a_2<ErrorDictionary> clockProvider;

  private final a_2<FeatureFlags> cardProvider;

  private final a_2<LoanAnalytics> viewProvider;

  private final a_2<PreferenceStore> analyticsProvider;

  private final a_2<CampaignRewardsRepository> formatterProvider;

  private final a_2<ResourceStringProvider> stateProvider;

  private final a_2<AccountsAnalytics> resourcesProvider;

  public LoanViewModelProvider(a_2<LoanDetailsClient> networkProvider,
      a_2<ConnectivityChecker> repositoryProvider,
      a_2<CurrencyFormatter> settingsProvider, a_2<AccountNumberFormatter> cacheProvider,
      a_2<LocalizedDateFormat> sessionProvider, a_2<IsoDateFormat> storeProvider,
      a_2<ErrorDictionary> clockProvider, a_2<FeatureFlags> cardProvider,
      a_2<LoanAnalytics> viewProvider, a_2<PreferenceStore> analyticsProvider,
      a_2<CampaignRewardsRepository> formatterProvider,
      a_2<ResourceStringProvider> stateProvider,
      a_2<AccountsAnalytics> resourcesProvider) {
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

  public static LoanViewModelProvider create(a_2<LoanDetailsClient> networkProvider,
      a_2<ConnectivityChecker> repositoryProvider,
      a_2<CurrencyFormatter> settingsProvider, a_2<AccountNumberFormatter> cacheProvider,
      a_2<LocalizedDateFormat> sessionProvider, a_2<IsoDateFormat> storeProvider,
      a_2<ErrorDictionary> clockProvider, a_2<FeatureFlags> cardProvider,
      a_2<LoanAnalytics> viewProvider, a_2<PreferenceStore> analyticsProvider,
      a_2<CampaignRewardsRepository> formatterProvider,
      a_2<ResourceStringProvider> stateProvider,
      a_2<AccountsAnalytics> resourcesProvider) {
    // The argument order here, in newInstance and in get() must stay identical. The position, not
    // the field name, decides which dependency lands where.
    return new LoanViewModelProvider(networkProvider, repositoryProvider, settingsProvider, cacheProvider, sessionProvider, storeProvider, clockProvider, cardProvider, viewProvider, analyticsProvider, formatterProvider, stateProvider, resourcesProvider);
  }

  public static LoanViewModel newInstance(LoanDetailsClient loanDetailsClient,
      ConnectivityChecker connectivityChecker, CurrencyFormatter currencyFormatter,
      AccountNumberFormatter accountNumberFormatter, LocalizedDateFormat localizedDateFormat,
      IsoDateFormat isoDateFormat, ErrorDictionary errorDictionary, FeatureFlags featureFlags,
      LoanAnalytics loanAnalytics, PreferenceStore preferenceStore,
      CampaignRewardsRepository campaignRewardsRepository, ResourceStringProvider resourceStringProvider,
      AccountsAnalytics accountsAnalytics) {
    // All thirteen parameters are passed straight through in the view model constructor's order.
    return new LoanViewModel(loanDetailsClient, connectivityChecker, currencyFormatter, accountNumberFormatter, localizedDateFormat, isoDateFormat, errorDictionary, featureFlags, loanAnalytics, preferenceStore, campaignRewardsRepository, resourceStringProvider, accountsAnalytics);
  }

  @Override
  public LoanViewModel get() {
    // Arguments are evaluated left to right, so networkProvider is asked first and
    // resourcesProvider last. If one throws, the later ones are never requested.
    return newInstance(networkProvider.get(), repositoryProvider.get(), settingsProvider.get(), cacheProvider.get(), sessionProvider.get(), storeProvider.get(), clockProvider.get(), cardProvider.get(), viewProvider.get(), analyticsProvider.get(), formatterProvider.get(), stateProvider.get(), resourcesProvider.get());
  }
}
