/*
 * Supplies HomePresenter instances through Dagger's Factory contract by holding twenty-three
 * Providers and resolving them only when get() runs. The constructor and the static create() just
 * store the providers, so no dependency is built while this factory is set up. get() pulls one
 * value from each provider in field order and hands them to newInstance(), which calls the
 * HomePresenter constructor by position. Each get() yields a new HomePresenter; whether its
 * dependencies are fresh or shared depends on what each provider returns. The BottomNavAnalytics
 * input is the type that AccountModelFactory builds.
 */
package app.di.accounts;

import app.assistant.AssistantAnalytics;
import app.auth.challenge.AnalyticsLogger;
import app.auth.challenge.PushNotificationRouter;
import auth.oauth.OAuthStateManager;
import app.auth.oauth.SignInFlow;
import app.auth.state.LightningInfoStore;
import app.config2.UpgradeSoftChecker;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.contacts.support.ZalbetiaManager;
import app.di.presenter.SessionLogout;
import app.emt.di.MoveMoneyViewModel;
import app.errors6.ErrorDictionary;
import app.factory.context.FlagUserSession;
import app.insights.InsightsTracker;
import app.more.MoreAnalytics;
import app.network4.PilotFlagsManager;
import app.preferences.PreferenceStore;
import app.providers.TwoStepVerificationSettings;
import app.rewards.sceneplus.SceneFlowResolver;
import app.twostep.TwoStepPushRepository;

import dagger.internal.Factory;

import rdc.cheque.RdcFirstTimeInstructionState;

import javax.inject.Provider;

/**
 * Field names do not describe what they supply: sessionProvider yields a PreferenceStore,
 * tokenProvider a MoreAnalytics, and so on. Match providers to constructor slots by type and
 * position, not by name.
 */
public final class AccountDetailsFactory implements Factory<HomePresenter> {
  /**
   * Each provider field is final and set once in the constructor; its get() is called again for
   * every HomePresenter built, and the result is never cached here.
   */
  private final Provider<PreferenceStore> sessionProvider;

  private final Provider<MoreAnalytics> tokenProvider;

  private final Provider<FlagUserSession> configProvider;

  private final Provider<FeatureFlags> cacheProvider;

  private final Provider<OAuthStateManager> clientProvider;

  private final Provider<LightningInfoStore> storeProvider;

  private final Provider<ErrorDictionary> loggerProvider;

  private final Provider<HtmlTextFormatter> analyticsProvider;

  private final Provider<TwoStepPushRepository> preferencesProvider;

  private final Provider<TwoStepVerificationSettings> networkProvider;

  private final Provider<PilotFlagsManager> dispatcherProvider;

  private final Provider<AnalyticsLogger> reporterProvider;

  private final Provider<SignInFlow> formatterProvider;

  private final Provider<AssistantAnalytics> validatorProvider;

  private final Provider<RdcFirstTimeInstructionState> repositoryProvider;

  private final Provider<InsightsTracker> navigatorProvider;

  private final Provider<ZalbetiaManager> presenterProvider;

  /**
   * Supplies the BottomNavAnalytics input, the type AccountModelFactory builds from an
   * AnalyticsTracker.
   */
  private final Provider<BottomNavAnalytics> resolverProvider;

  private final Provider<SessionLogout> balanceProvider;

  private final Provider<MoveMoneyViewModel> currencyProvider;

  private final Provider<UpgradeSoftChecker> accountProvider;

  private final Provider<SceneFlowResolver> statementProvider;

  private final Provider<PushNotificationRouter> pushProvider;

  /**
   * Stores the providers without calling them and without null checks, so building this factory
   * creates no dependencies; a null provider only shows up as a NullPointerException when get()
   * reaches it.
   */
  public AccountDetailsFactory(Provider<PreferenceStore> sessionProvider,
      Provider<MoreAnalytics> tokenProvider, Provider<FlagUserSession> configProvider,
      Provider<FeatureFlags> cacheProvider, Provider<OAuthStateManager> clientProvider,
      Provider<LightningInfoStore> storeProvider, Provider<ErrorDictionary> loggerProvider,
      Provider<HtmlTextFormatter> analyticsProvider,
      Provider<TwoStepPushRepository> preferencesProvider,
      Provider<TwoStepVerificationSettings> networkProvider,
      Provider<PilotFlagsManager> dispatcherProvider, Provider<AnalyticsLogger> reporterProvider,
      Provider<SignInFlow> formatterProvider, Provider<AssistantAnalytics> validatorProvider,
      Provider<RdcFirstTimeInstructionState> repositoryProvider,
      Provider<InsightsTracker> navigatorProvider, Provider<ZalbetiaManager> presenterProvider,
      Provider<BottomNavAnalytics> resolverProvider, Provider<SessionLogout> balanceProvider,
      Provider<MoveMoneyViewModel> currencyProvider, Provider<UpgradeSoftChecker> accountProvider,
      Provider<SceneFlowResolver> statementProvider,
      Provider<PushNotificationRouter> pushProvider) {
    // The assignments follow the parameter order one to one; leaving any out would leave a final
    // field unassigned and stop compilation.
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkProvider = networkProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reporterProvider = reporterProvider;
    this.formatterProvider = formatterProvider;
    this.validatorProvider = validatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.resolverProvider = resolverProvider;
    this.balanceProvider = balanceProvider;
    this.currencyProvider = currencyProvider;
    this.accountProvider = accountProvider;
    this.statementProvider = statementProvider;
    this.pushProvider = pushProvider;
  }

  /**
   * Static equivalent of the constructor: it passes all 23 providers through in the same order and
   * adds no caching, so two create() calls give two independent factories.
   */
  public static AccountDetailsFactory create(Provider<PreferenceStore> sessionProvider,
      Provider<MoreAnalytics> tokenProvider, Provider<FlagUserSession> configProvider,
      Provider<FeatureFlags> cacheProvider, Provider<OAuthStateManager> clientProvider,
      Provider<LightningInfoStore> storeProvider, Provider<ErrorDictionary> loggerProvider,
      Provider<HtmlTextFormatter> analyticsProvider,
      Provider<TwoStepPushRepository> preferencesProvider,
      Provider<TwoStepVerificationSettings> networkProvider,
      Provider<PilotFlagsManager> dispatcherProvider, Provider<AnalyticsLogger> reporterProvider,
      Provider<SignInFlow> formatterProvider, Provider<AssistantAnalytics> validatorProvider,
      Provider<RdcFirstTimeInstructionState> repositoryProvider,
      Provider<InsightsTracker> navigatorProvider, Provider<ZalbetiaManager> presenterProvider,
      Provider<BottomNavAnalytics> resolverProvider, Provider<SessionLogout> balanceProvider,
      Provider<MoveMoneyViewModel> currencyProvider, Provider<UpgradeSoftChecker> accountProvider,
      Provider<SceneFlowResolver> statementProvider,
      Provider<PushNotificationRouter> pushProvider) {
    return new AccountDetailsFactory(sessionProvider, tokenProvider, configProvider, cacheProvider, clientProvider, storeProvider, loggerProvider, analyticsProvider, preferencesProvider, networkProvider, dispatcherProvider, reporterProvider, formatterProvider, validatorProvider, repositoryProvider, navigatorProvider, presenterProvider, resolverProvider, balanceProvider, currencyProvider, accountProvider, statementProvider, pushProvider);
  }

  /**
   * Builds a HomePresenter directly from values already in hand, bypassing the providers. Argument
   * order mirrors the HomePresenter constructor, so adding a dependency means changing this
   * signature, the call in get(), create(), the constructor and a new field together.
   */
  public static HomePresenter newInstance(PreferenceStore session, MoreAnalytics token,
      FlagUserSession config, FeatureFlags cache, OAuthStateManager client, LightningInfoStore store,
      ErrorDictionary logger, HtmlTextFormatter analytics, TwoStepPushRepository preferences,
      TwoStepVerificationSettings network, PilotFlagsManager dispatcher,
      AnalyticsLogger reporter, SignInFlow formatter, AssistantAnalytics validator,
      RdcFirstTimeInstructionState repository, InsightsTracker navigator,
      ZalbetiaManager presenter, BottomNavAnalytics resolver, SessionLogout balance,
      MoveMoneyViewModel currency, UpgradeSoftChecker account, SceneFlowResolver statement,
      PushNotificationRouter push) {
    return new HomePresenter(session, token, config, cache, client, store, logger, analytics, preferences, network, dispatcher, reporter, formatter, validator, repository, navigator, presenter, resolver, balance, currency, account, statement, push);
  }

  @Override
  public HomePresenter get() {
    // Each provider is queried exactly once per call, left to right from sessionProvider to
    // pushProvider; if one get() throws, the later providers are not called and no presenter is
    // made. For example, two calls to get() make 46 provider calls and return two separate
    // presenters.
    return newInstance(sessionProvider.get(), tokenProvider.get(), configProvider.get(), cacheProvider.get(), clientProvider.get(), storeProvider.get(), loggerProvider.get(), analyticsProvider.get(), preferencesProvider.get(), networkProvider.get(), dispatcherProvider.get(), reporterProvider.get(), formatterProvider.get(), validatorProvider.get(), repositoryProvider.get(), navigatorProvider.get(), presenterProvider.get(), resolverProvider.get(), balanceProvider.get(), currencyProvider.get(), accountProvider.get(), statementProvider.get(), pushProvider.get());
  }
}
