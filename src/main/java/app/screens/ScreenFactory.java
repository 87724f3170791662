/*
 * Dagger factory that builds a new ChequingDetailsPresenter from fifteen dependencies each time
 * get() is called. The constructor and the static create method only store the fifteen providers,
 * and nothing is resolved until get(). get() asks each provider for an instance and passes the
 * results positionally to the static provide method, which calls the presenter's constructor.
 * Every call resolves all providers again, so the presenter receives whatever instances those
 * providers hand out at that moment, under their own scoping.
 */
package app.screens;

import app.accounts.tracking.AccountsAnalytics;
import app.campaigns.CampaignRewardsRepository;
import app.chequing.ChequingDetailsRepository;
import app.config3.FeatureFlags;
import app.emt.di.MoveMoneyViewModel;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.inject.repository.AccountDetailsAnalytics;
import app.loyaltyonboarding.LoyaltyOnBoardingState;
import app.network.ConnectivityChecker;
import app.preferences.PreferenceStore;
import app.util.ResourceStringProvider;
import rewards.cache.AccountRewardsRepository;

public final class ScreenFactory implements dagger.internal.Factory<ChequingDetailsPresenter> {
  /**
   * Field names do not follow their types: secondaryProvider holds the CurrencyFormatter and
   * analyticsProvider the ConnectivityChecker, for example. When tracing a dependency, go by the
   * type parameter.
   */
  private final javax.inject.Provider<ChequingAnalytics> primaryProvider;
  private final javax.inject.Provider<CurrencyFormatter> secondaryProvider;
  private final javax.inject.Provider<AccountNumberFormatter> sessionProvider;
  private final javax.inject.Provider<ConnectivityChecker> analyticsProvider;
  private final javax.inject.Provider<FeatureFlags> cacheProvider;
  private final javax.inject.Provider<AccountRewardsRepository> networkProvider;
  private final javax.inject.Provider<AccountDetailsAnalytics> storageProvider;
  private final javax.inject.Provider<ErrorDictionary> authProvider;
  private final javax.inject.Provider<PreferenceStore> userProvider;
  private final javax.inject.Provider<ChequingDetailsRepository> configProvider;
  private final javax.inject.Provider<ResourceStringProvider> resourceProvider;
  private final javax.inject.Provider<CampaignRewardsRepository> eventProvider;
  private final javax.inject.Provider<AccountsAnalytics> paymentProvider;
  private final javax.inject.Provider<LoyaltyOnBoardingState> settingsProvider;
  private final javax.inject.Provider<MoveMoneyViewModel> routerProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory builds no
   * dependencies.
   */
  public ScreenFactory(javax.inject.Provider<ChequingAnalytics> primaryProvider,
      javax.inject.Provider<CurrencyFormatter> secondaryProvider,
      javax.inject.Provider<AccountNumberFormatter> sessionProvider,
      javax.inject.Provider<ConnectivityChecker> analyticsProvider, javax.inject.Provider<FeatureFlags> cacheProvider,
      javax.inject.Provider<AccountRewardsRepository> networkProvider,
      javax.inject.Provider<AccountDetailsAnalytics> storageProvider, javax.inject.Provider<ErrorDictionary> authProvider,
      javax.inject.Provider<PreferenceStore> userProvider, javax.inject.Provider<ChequingDetailsRepository> configProvider,
      javax.inject.Provider<ResourceStringProvider> resourceProvider,
      javax.inject.Provider<CampaignRewardsRepository> eventProvider,
      javax.inject.Provider<AccountsAnalytics> paymentProvider,
      javax.inject.Provider<LoyaltyOnBoardingState> settingsProvider,
      javax.inject.Provider<MoveMoneyViewModel> routerProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.configProvider = configProvider;
    this.resourceProvider = resourceProvider;
    this.eventProvider = eventProvider;
    this.paymentProvider = paymentProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static entry point that returns a fresh factory holding the given providers, exactly as the
   * constructor does.
   */
  public static ScreenFactory create(javax.inject.Provider<ChequingAnalytics> primaryProvider,
      javax.inject.Provider<CurrencyFormatter> secondaryProvider,
      javax.inject.Provider<AccountNumberFormatter> sessionProvider,
      javax.inject.Provider<ConnectivityChecker> analyticsProvider, javax.inject.Provider<FeatureFlags> cacheProvider,
      javax.inject.Provider<AccountRewardsRepository> networkProvider,
      javax.inject.Provider<AccountDetailsAnalytics> storageProvider, javax.inject.Provider<ErrorDictionary> authProvider,
      javax.inject.Provider<PreferenceStore> userProvider, javax.inject.Provider<ChequingDetailsRepository> configProvider,
      javax.inject.Provider<ResourceStringProvider> resourceProvider,
      javax.inject.Provider<CampaignRewardsRepository> eventProvider,
      javax.inject.Provider<AccountsAnalytics> paymentProvider,
      javax.inject.Provider<LoyaltyOnBoardingState> settingsProvider,
      javax.inject.Provider<MoveMoneyViewModel> routerProvider) {
    return new ScreenFactory(primaryProvider, secondaryProvider, sessionProvider, analyticsProvider,
        cacheProvider, networkProvider, storageProvider, authProvider, userProvider, configProvider,
        resourceProvider, eventProvider, paymentProvider, settingsProvider, routerProvider);
  }

  /**
   * Forwards the fifteen arguments to the presenter constructor in the order they arrive.
   * Parameter names echo the field names rather than the types; analytics2, for example, is the
   * ConnectivityChecker. The order must match both the presenter's constructor and the argument
   * list in get().
   */
  public static ChequingDetailsPresenter provide(ChequingAnalytics analytics,
      CurrencyFormatter formatter, AccountNumberFormatter session, ConnectivityChecker analytics2,
      FeatureFlags cache, AccountRewardsRepository network, AccountDetailsAnalytics storage,
      ErrorDictionary auth, PreferenceStore user, ChequingDetailsRepository config,
      ResourceStringProvider resourceStringProvider, CampaignRewardsRepository event,
      AccountsAnalytics payment, LoyaltyOnBoardingState settings, MoveMoneyViewModel router) {
    return new ChequingDetailsPresenter(analytics, formatter, session, analytics2, cache, network,
        storage, auth, user, config, resourceStringProvider, event, payment, settings, router);
  }

  /**
   * Calls each provider's get() once per invocation, left to right in field order. If one provider
   * throws, no presenter is built, and the providers before it have already run.
   */
  @Override public ChequingDetailsPresenter get() {
    return provide(primaryProvider.get(), secondaryProvider.get(), sessionProvider.get(),
        analyticsProvider.get(), cacheProvider.get(), networkProvider.get(), storageProvider.get(),
        authProvider.get(), userProvider.get(), configProvider.get(), resourceProvider.get(),
        eventProvider.get(), paymentProvider.get(), settingsProvider.get(), routerProvider.get());
  }
}
