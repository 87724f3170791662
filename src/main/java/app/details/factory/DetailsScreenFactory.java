/*
 * Supplies StepPresenter objects through Dagger's Factory interface by drawing one value from each
 * of eleven providers and passing them positionally to the StepPresenter constructor. Two of those
 * inputs, StepAnalytics and CreditAccountViewModel, are the types that BalanceProviderFactory and
 * ProductFactory in this document build. The field and parameter names do not describe their
 * types, so always read the type when wiring or reordering.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsScreenFactory implements Factory<StepPresenter> {
  /**
   * Every field is final and set only in the constructor, so the set of providers cannot change
   * after construction.
   */
  private final Provider<StepDetailsService> networkApi;

  private final Provider<CurrencyFormatter> bankingSession;

  private final Provider<AccountNumberFormatter> accountStore;

  /**
   * Despite its name, this holds a ConnectivityChecker provider, just as tracker holds
   * FeatureFlags, featureFlags holds AccountsAnalytics and analyticsTracker holds
   * CreditAccountViewModel.
   */
  private final Provider<ConnectivityChecker> clock;

  private final Provider<StepAnalytics> summaryProvider;

  private final Provider<FeatureFlags> tracker;

  private final Provider<PreferenceStore> cache;

  private final Provider<CampaignRewardsRepository> profileStore;

  private final Provider<ResourceStringProvider> settingsProvider;

  private final Provider<AccountsAnalytics> featureFlags;

  private final Provider<CreditAccountViewModel> analyticsTracker;

  public DetailsScreenFactory(Provider<StepDetailsService> networkApi,
      Provider<CurrencyFormatter> bankingSession, Provider<AccountNumberFormatter> accountStore,
      Provider<ConnectivityChecker> clock, Provider<StepAnalytics> summaryProvider,
      Provider<FeatureFlags> tracker, Provider<PreferenceStore> cache,
      Provider<CampaignRewardsRepository> profileStore, Provider<ResourceStringProvider> settingsProvider,
      Provider<AccountsAnalytics> featureFlags,
      Provider<CreditAccountViewModel> analyticsTracker) {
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

  /**
   * Does nothing beyond the constructor; it takes the same eleven providers in the same order.
   */
  public static DetailsScreenFactory create(Provider<StepDetailsService> networkApi,
      Provider<CurrencyFormatter> bankingSession, Provider<AccountNumberFormatter> accountStore,
      Provider<ConnectivityChecker> clock, Provider<StepAnalytics> summaryProvider,
      Provider<FeatureFlags> tracker, Provider<PreferenceStore> cache,
      Provider<CampaignRewardsRepository> profileStore, Provider<ResourceStringProvider> settingsProvider,
      Provider<AccountsAnalytics> featureFlags,
      Provider<CreditAccountViewModel> analyticsTracker) {
    return new DetailsScreenFactory(networkApi, bankingSession, accountStore, clock, summaryProvider, tracker, cache, profileStore, settingsProvider, featureFlags, analyticsTracker) ;
  }

  /**
   * Builds a presenter from ready values without touching any provider, so a caller can bypass the
   * providers entirely. The argument order must match the StepPresenter constructor exactly.
   */
  public static StepPresenter newInstance(StepDetailsService networkApi,
      CurrencyFormatter bankingSession, AccountNumberFormatter accountStore,
      ConnectivityChecker clock, StepAnalytics summaryProvider, FeatureFlags tracker,
      PreferenceStore cache, CampaignRewardsRepository profileStore, ResourceStringProvider settingsProvider,
      AccountsAnalytics featureFlags, CreditAccountViewModel analyticsTracker) {
    return new StepPresenter(networkApi, bankingSession, accountStore, clock, summaryProvider, tracker, cache, profileStore, settingsProvider, featureFlags, analyticsTracker) ;
  }

  @Override
  public StepPresenter get() {
    // Calls get() on all eleven providers in field order before constructing, so a provider that
    // throws stops the presenter from being built. A new StepPresenter results from every call.
    return newInstance(networkApi.get(), bankingSession.get(), accountStore.get(), clock.get(), summaryProvider.get(), tracker.get(), cache.get(), profileStore.get(), settingsProvider.get(), featureFlags.get(), analyticsTracker.get()) ;
  }
}
