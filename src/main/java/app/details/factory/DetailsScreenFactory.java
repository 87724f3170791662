package app.details.factory;

import app.accounts.tracking.AccountsAnalytics;
import app.campaigns.CampaignRewardsRepository;
import app.config3.FeatureFlags;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.network.ConnectivityChecker;
import app.product.factory.CreditAccountViewModel;
import app.util.ResourceStringProvider;

import com.mivaria.nova.details.step.network.StepDetailsService;

import app.preferences.PreferenceStore;

import mp.b_2;

import uq.a_2;

/**
 * Supplies StepPresenter with eleven dependencies. Field names such as clock, tracker or cache do
 * not describe their types, so wire each one by its declared type.
 */
public final class DetailsScreenFactory implements b_2<StepPresenter> {
  private final a_2<StepDetailsService> networkApi;

  private final a_2<CurrencyFormatter> bankingSession;

  private final a_2<AccountNumberFormatter> accountStore;

  private final a_2<ConnectivityChecker> clock;

  private final a_2<StepAnalytics> summaryProvider;

  private final a_2<FeatureFlags> tracker;

  private final a_2<PreferenceStore> cache;

  private final a_2<CampaignRewardsRepository> profileStore;

  private final a_2<ResourceStringProvider> settingsProvider;

  private final a_2<AccountsAnalytics> featureFlags;

  private final a_2<CreditAccountViewModel> analyticsTracker;

  public DetailsScreenFactory(a_2<StepDetailsService> networkApi,
      a_2<CurrencyFormatter> bankingSession, a_2<AccountNumberFormatter> accountStore,
      a_2<ConnectivityChecker> clock, a_2<StepAnalytics> summaryProvider,
      a_2<FeatureFlags> tracker, a_2<PreferenceStore> cache,
      a_2<CampaignRewardsRepository> profileStore, a_2<ResourceStringProvider> settingsProvider,
      a_2<AccountsAnalytics> featureFlags,
      a_2<CreditAccountViewModel> analyticsTracker) {
    this.networkApi = networkApi;
    this.bankingSession = bankingSession;
    this.accountStore = accountStore;
    this.clock = clock;
    this.summaryProvider = summaryProvider;
    this.tracker = tracker;
    this.cache = cache;
    this.profileStore = profileStore;
    this.settingsProvider = settingsProvider;
    this.featureFlags = featureFlags;
    this.analyticsTracker = analyticsTracker;
  }

  public static DetailsScreenFactory create(a_2<StepDetailsService> networkApi,
      a_2<CurrencyFormatter> bankingSession, a_2<AccountNumberFormatter> accountStore,
      a_2<ConnectivityChecker> clock, a_2<StepAnalytics> summaryProvider,
      a_2<FeatureFlags> tracker, a_2<PreferenceStore> cache,
      a_2<CampaignRewardsRepository> profileStore, a_2<ResourceStringProvider> settingsProvider,
      a_2<AccountsAnalytics> featureFlags,
      a_2<CreditAccountViewModel> analyticsTracker) {
    return new DetailsScreenFactory(networkApi, bankingSession, accountStore, clock, summaryProvider, tracker, cache, profileStore, settingsProvider, featureFlags, analyticsTracker) ;
  }

  public static StepPresenter newInstance(StepDetailsService networkApi,
      CurrencyFormatter bankingSession, AccountNumberFormatter accountStore,
      ConnectivityChecker clock, StepAnalytics summaryProvider, FeatureFlags tracker,
      PreferenceStore cache, CampaignRewardsRepository profileStore, ResourceStringProvider settingsProvider,
      AccountsAnalytics featureFlags, CreditAccountViewModel analyticsTracker) {
    // Arguments are passed by position and must stay in the same order as the StepPresenter
    // constructor parameters.
    return new StepPresenter(networkApi, bankingSession, accountStore, clock, summaryProvider, tracker, cache, profileStore, settingsProvider, featureFlags, analyticsTracker) ;
  }

  @Override
  public StepPresenter get() {
    // Every call asks each source again and builds a new presenter. Whether the dependencies are
    // shared between presenters depends on the sources, not on this factory.
    return newInstance(networkApi.get(), bankingSession.get(), accountStore.get(), clock.get(), summaryProvider.get(), tracker.get(), cache.get(), profileStore.get(), settingsProvider.get(), featureFlags.get(), analyticsTracker.get()) ;
  }
}
