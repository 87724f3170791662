/*
 * Builds ScenePlusRewardsPresenter objects from fifteen providers, the widest set among the
 * factories in this package. Three of the dependencies, RewardsAnalytics, SceneFlowResolver and
 * AppToAppTracker, are the types PageFactory, DefaultFactory and ListFactory build. Each get()
 * resolves every provider once, in declaration order, and passes the results through newInstance
 * to the presenter constructor. The constructor and create() only keep the providers, so nothing
 * is resolved or checked before the first get().
 */
package app.rewards.sceneplus;

import app.alerts2.SsoUrlBuilder;
import app.auth.oauth.AuthRepository;
import app.campaigns.CampaignRewardsRepository;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.context.ThemeResolver;
import app.errors6.ErrorDictionary;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.network.ConnectivityChecker;
import app.util.ResourceStringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import rewards.cache.AccountRewardsRepository;

public final class ViewFactory implements Factory<ScenePlusRewardsPresenter> {
  private final Provider<ResourceStringProvider> sessionProvider;

  private final Provider<AccountNumberFormatter> accountProvider;

  private final Provider<CurrencyFormatter> repositoryProvider;

  private final Provider<ConnectivityChecker> cacheProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  private final Provider<AccountRewardsRepository> storeProvider;

  private final Provider<HtmlTextFormatter> clockProvider;

  private final Provider<AuthRepository> loggerProvider;

  /**
   * httpProvider supplies FeatureFlags, the same flags type DetailFactory reads through
   * coreProvider.
   */
  private final Provider<FeatureFlags> httpProvider;

  private final Provider<SsoUrlBuilder> networkProvider;

  private final Provider<RewardsAnalytics> pageProvider;

  private final Provider<CampaignRewardsRepository> settingsProvider;

  private final Provider<ThemeResolver> dispatcherProvider;

  /**
   * Supplies the SceneFlowResolver; if this provider is DefaultFactory, each resolution creates a
   * new resolver even though the factory itself is shared.
   */
  private final Provider<SceneFlowResolver> modelProvider;

  private final Provider<AppToAppTracker> viewProvider;

  /**
   * Assigns the fifteen providers one to one by position; none is called or null-checked, so a
   * null one fails only when get() reaches it.
   */
  public ViewFactory(Provider<ResourceStringProvider> sessionProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<CurrencyFormatter> repositoryProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<ErrorDictionary> tokenProvider,
      Provider<AccountRewardsRepository> storeProvider,
      Provider<HtmlTextFormatter> clockProvider, Provider<AuthRepository> loggerProvider,
      Provider<FeatureFlags> httpProvider, Provider<SsoUrlBuilder> networkProvider,
      Provider<RewardsAnalytics> pageProvider,
      Provider<CampaignRewardsRepository> settingsProvider,
      Provider<ThemeResolver> dispatcherProvider, Provider<SceneFlowResolver> modelProvider,
      Provider<AppToAppTracker> viewProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.tokenProvider = tokenProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.httpProvider = httpProvider;
    this.networkProvider = networkProvider;
    this.pageProvider = pageProvider;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Forwards the same fifteen providers in the same order to the constructor; each call yields a
   * separate factory.
   */
  public static ViewFactory create(Provider<ResourceStringProvider> sessionProvider,
      Provider<AccountNumberFormatter> accountProvider,
      Provider<CurrencyFormatter> repositoryProvider, Provider<ConnectivityChecker> cacheProvider,
      Provider<ErrorDictionary> tokenProvider,
      Provider<AccountRewardsRepository> storeProvider,
      Provider<HtmlTextFormatter> clockProvider, Provider<AuthRepository> loggerProvider,
      Provider<FeatureFlags> httpProvider, Provider<SsoUrlBuilder> networkProvider,
      Provider<RewardsAnalytics> pageProvider,
      Provider<CampaignRewardsRepository> settingsProvider,
      Provider<ThemeResolver> dispatcherProvider, Provider<SceneFlowResolver> modelProvider,
      Provider<AppToAppTracker> viewProvider) {
    return new ViewFactory(sessionProvider, accountProvider, repositoryProvider, cacheProvider, tokenProvider, storeProvider, clockProvider, loggerProvider, httpProvider, networkProvider, pageProvider, settingsProvider, dispatcherProvider, modelProvider, viewProvider);
  }

  /**
   * Parameter order matches the presenter constructor exactly, so a caller holding resolved
   * dependencies can build a presenter here without any Provider.
   */
  public static ScenePlusRewardsPresenter newInstance(
      ResourceStringProvider resourceStringProvider,
      AccountNumberFormatter accountNumberFormatter,
      CurrencyFormatter currencyFormatter, ConnectivityChecker connectivityChecker,
      ErrorDictionary errorDictionary, AccountRewardsRepository accountRewardsRepository,
      HtmlTextFormatter htmlTextFormatter, AuthRepository authRepository,
      FeatureFlags featureFlags, SsoUrlBuilder ssoUrlBuilder,
      RewardsAnalytics rewardsAnalytics, CampaignRewardsRepository campaignRewardsRepository,
      ThemeResolver themeResolver, SceneFlowResolver sceneFlowResolver,
      AppToAppTracker appToAppTracker) {
    return new ScenePlusRewardsPresenter(resourceStringProvider, accountNumberFormatter, currencyFormatter, connectivityChecker, errorDictionary, accountRewardsRepository, htmlTextFormatter, authRepository, featureFlags, ssoUrlBuilder, rewardsAnalytics, campaignRewardsRepository, themeResolver, sceneFlowResolver, appToAppTracker);
  }

  /**
   * Resolves all fifteen providers once per call, left to right, so a provider that throws stops
   * the later ones from running and no presenter is made.
   */
  @Override
  public ScenePlusRewardsPresenter get() {
    // Every parameter type is distinct, so an argument in the wrong slot fails to compile instead
    // of wiring the wrong dependency.
    return newInstance(sessionProvider.get(), accountProvider.get(), repositoryProvider.get(), cacheProvider.get(), tokenProvider.get(), storeProvider.get(), clockProvider.get(), loggerProvider.get(), httpProvider.get(), networkProvider.get(), pageProvider.get(), settingsProvider.get(), dispatcherProvider.get(), modelProvider.get(), viewProvider.get());
  }
}
