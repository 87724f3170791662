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

/**
 * Builds a new ChequingDetailsPresenter on every get(). No instance is cached here.
 */
public final class ScreenFactory implements mp.b_2<ChequingDetailsPresenter> {
  /**
   * The field names don't describe what the fields hold, so go by the type parameter.
   * primaryProvider supplies ChequingAnalytics, analyticsProvider supplies ConnectivityChecker,
   * userProvider supplies PreferenceStore, and so on.
   */
  private final uq.a_2<ChequingAnalytics> primaryProvider;
  private final uq.a_2<CurrencyFormatter> secondaryProvider;
  private final uq.a_2<AccountNumberFormatter> sessionProvider;
  private final uq.a_2<ConnectivityChecker> analyticsProvider;
  private final uq.a_2<FeatureFlags> cacheProvider;
  private final uq.a_2<AccountRewardsRepository> networkProvider;
  private final uq.a_2<AccountDetailsAnalytics> storageProvider;
  private final uq.a_2<ErrorDictionary> authProvider;
  private final uq.a_2<PreferenceStore> userProvider;
  private final uq.a_2<ChequingDetailsRepository> configProvider;
  private final uq.a_2<ResourceStringProvider> resourceProvider;
  private final uq.a_2<CampaignRewardsRepository> eventProvider;
  private final uq.a_2<AccountsAnalytics> paymentProvider;
  private final uq.a_2<LoyaltyOnBoardingState> settingsProvider;
  private final uq.a_2<MoveMoneyViewModel> routerProvider;

  /**
   * create() and get() rely on this parameter order. Reordering it means changing the constructor,
   * create() and get() together.
   */
  public ScreenFactory(uq.a_2<ChequingAnalytics> primaryProvider,
      uq.a_2<CurrencyFormatter> secondaryProvider,
      uq.a_2<AccountNumberFormatter> sessionProvider,
      uq.a_2<ConnectivityChecker> analyticsProvider, uq.a_2<FeatureFlags> cacheProvider,
      uq.a_2<AccountRewardsRepository> networkProvider,
      uq.a_2<AccountDetailsAnalytics> storageProvider, uq.a_2<ErrorDictionary> authProvider,
      uq.a_2<PreferenceStore> userProvider, uq.a_2<ChequingDetailsRepository> configProvider,
      uq.a_2<ResourceStringProvider> resourceProvider,
      uq.a_2<CampaignRewardsRepository> eventProvider,
      uq.a_2<AccountsAnalytics> paymentProvider,
      uq.a_2<LoyaltyOnBoardingState> settingsProvider,
      uq.a_2<MoveMoneyViewModel> routerProvider) {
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

  public static ScreenFactory create(uq.a_2<ChequingAnalytics> primaryProvider,
      uq.a_2<CurrencyFormatter> secondaryProvider,
      uq.a_2<AccountNumberFormatter> sessionProvider,
      uq.a_2<ConnectivityChecker> analyticsProvider, uq.a_2<FeatureFlags> cacheProvider,
      uq.a_2<AccountRewardsRepository> networkProvider,
      uq.a_2<AccountDetailsAnalytics> storageProvider, uq.a_2<ErrorDictionary> authProvider,
      uq.a_2<PreferenceStore> userProvider, uq.a_2<ChequingDetailsRepository> configProvider,
      uq.a_2<ResourceStringProvider> resourceProvider,
      uq.a_2<CampaignRewardsRepository> eventProvider,
      uq.a_2<AccountsAnalytics> paymentProvider,
      uq.a_2<LoyaltyOnBoardingState> settingsProvider,
      uq.a_2<MoveMoneyViewModel> routerProvider) {
    return new ScreenFactory(primaryProvider, secondaryProvider, sessionProvider, analyticsProvider,
        cacheProvider, networkProvider, storageProvider, authProvider, userProvider, configProvider,
        resourceProvider, eventProvider, paymentProvider, settingsProvider, routerProvider);
  }

  /**
   * Arguments are positional, so this order must match the ChequingDetailsPresenter constructor.
   * analytics2 is the ConnectivityChecker and session is the AccountNumberFormatter. The names
   * don't reflect the types.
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

  @Override public ChequingDetailsPresenter get() {
    // Each provider is resolved on every call, left to right. Each dependency's own scoping
    // decides whether successive presenters share it.
    return provide(primaryProvider.get(), secondaryProvider.get(), sessionProvider.get(),
        analyticsProvider.get(), cacheProvider.get(), networkProvider.get(), storageProvider.get(),
        authProvider.get(), userProvider.get(), configProvider.get(), resourceProvider.get(),
        eventProvider.get(), paymentProvider.get(), settingsProvider.get(), routerProvider.get());
  }
}
