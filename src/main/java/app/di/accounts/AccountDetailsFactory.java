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

import mp.b_2;

import rdc.cheque.RdcFirstTimeInstructionState;

import uq.a_2;

/**
 * Builds a new HomePresenter on every get(). Each call takes one fresh value from every one of the
 * 23 providers, in the order listed.
 */
public final class AccountDetailsFactory implements b_2<HomePresenter> {
  /**
   * Field names do not describe the held types. This one holds a PreferenceStore and tokenProvider
   * holds MoreAnalytics, and so on down the list. Match dependencies by type and position, never
   * by field name.
   */
  private final a_2<PreferenceStore> sessionProvider;

  private final a_2<MoreAnalytics> tokenProvider;

  private final a_2<FlagUserSession> configProvider;

  private final a_2<FeatureFlags> cacheProvider;

  private final a_2<OAuthStateManager> clientProvider;

  private final a_2<LightningInfoStore> storeProvider;

  private final a_2<ErrorDictionary> loggerProvider;

  private final a_2<HtmlTextFormatter> analyticsProvider;

  private final a_2<TwoStepPushRepository> preferencesProvider;

  private final a_2<TwoStepVerificationSettings> networkProvider;

  private final a_2<PilotFlagsManager> dispatcherProvider;

  private final a_2<AnalyticsLogger> reporterProvider;

  private final a_2<SignInFlow> formatterProvider;

  private final a_2<AssistantAnalytics> validatorProvider;

  private final a_2<RdcFirstTimeInstructionState> repositoryProvider;

  private final a_2<InsightsTracker> navigatorProvider;

  private final a_2<ZalbetiaManager> presenterProvider;

  private final a_2<BottomNavAnalytics> resolverProvider;

  private final a_2<SessionLogout> balanceProvider;

  private final a_2<MoveMoneyViewModel> currencyProvider;

  private final a_2<UpgradeSoftChecker> accountProvider;

  private final a_2<SceneFlowResolver> statementProvider;

  private final a_2<PushNotificationRouter> pushProvider;

  /**
   * The constructor, create and newInstance take the same 23 parameters in the same order. Adding,
   * removing or moving a dependency means changing all three, plus the get() call, together.
   */
  public AccountDetailsFactory(a_2<PreferenceStore> sessionProvider,
      a_2<MoreAnalytics> tokenProvider, a_2<FlagUserSession> configProvider,
      a_2<FeatureFlags> cacheProvider, a_2<OAuthStateManager> clientProvider,
      a_2<LightningInfoStore> storeProvider, a_2<ErrorDictionary> loggerProvider,
      a_2<HtmlTextFormatter> analyticsProvider,
      a_2<TwoStepPushRepository> preferencesProvider,
      a_2<TwoStepVerificationSettings> networkProvider,
      a_2<PilotFlagsManager> dispatcherProvider, a_2<AnalyticsLogger> reporterProvider,
      a_2<SignInFlow> formatterProvider, a_2<AssistantAnalytics> validatorProvider,
      a_2<RdcFirstTimeInstructionState> repositoryProvider,
      a_2<InsightsTracker> navigatorProvider, a_2<ZalbetiaManager> presenterProvider,
      a_2<BottomNavAnalytics> resolverProvider, a_2<SessionLogout> balanceProvider,
      a_2<MoveMoneyViewModel> currencyProvider, a_2<UpgradeSoftChecker> accountProvider,
      a_2<SceneFlowResolver> statementProvider,
      a_2<PushNotificationRouter> pushProvider) {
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

  public static AccountDetailsFactory create(a_2<PreferenceStore> sessionProvider,
      a_2<MoreAnalytics> tokenProvider, a_2<FlagUserSession> configProvider,
      a_2<FeatureFlags> cacheProvider, a_2<OAuthStateManager> clientProvider,
      a_2<LightningInfoStore> storeProvider, a_2<ErrorDictionary> loggerProvider,
      a_2<HtmlTextFormatter> analyticsProvider,
      a_2<TwoStepPushRepository> preferencesProvider,
      a_2<TwoStepVerificationSettings> networkProvider,
      a_2<PilotFlagsManager> dispatcherProvider, a_2<AnalyticsLogger> reporterProvider,
      a_2<SignInFlow> formatterProvider, a_2<AssistantAnalytics> validatorProvider,
      a_2<RdcFirstTimeInstructionState> repositoryProvider,
      a_2<InsightsTracker> navigatorProvider, a_2<ZalbetiaManager> presenterProvider,
      a_2<BottomNavAnalytics> resolverProvider, a_2<SessionLogout> balanceProvider,
      a_2<MoveMoneyViewModel> currencyProvider, a_2<UpgradeSoftChecker> accountProvider,
      a_2<SceneFlowResolver> statementProvider,
      a_2<PushNotificationRouter> pushProvider) {
    return new AccountDetailsFactory(sessionProvider, tokenProvider, configProvider, cacheProvider, clientProvider, storeProvider, loggerProvider, analyticsProvider, preferencesProvider, networkProvider, dispatcherProvider, reporterProvider, formatterProvider, validatorProvider, repositoryProvider, navigatorProvider, presenterProvider, resolverProvider, balanceProvider, currencyProvider, accountProvider, statementProvider, pushProvider);
  }

  public static HomePresenter newInstance(PreferenceStore session, MoreAnalytics token,
      FlagUserSession config, FeatureFlags cache, OAuthStateManager client, LightningInfoStore store,
      ErrorDictionary logger, HtmlTextFormatter analytics, TwoStepPushRepository preferences,
      TwoStepVerificationSettings network, PilotFlagsManager dispatcher,
      AnalyticsLogger reporter, SignInFlow formatter, AssistantAnalytics validator,
      RdcFirstTimeInstructionState repository, InsightsTracker navigator,
      ZalbetiaManager presenter, BottomNavAnalytics resolver, SessionLogout balance,
      MoveMoneyViewModel currency, UpgradeSoftChecker account, SceneFlowResolver statement,
      PushNotificationRouter push) {
    // Arguments are positional and must line up with the HomePresenter constructor. Every
    // parameter has a distinct type today, so the compiler rejects a swap. Adding a second
    // parameter of an existing type would remove that protection, leaving order as the only guard.
    return new HomePresenter(session, token, config, cache, client, store, logger, analytics, preferences, network, dispatcher, reporter, formatter, validator, repository, navigator, presenter, resolver, balance, currency, account, statement, push);
  }

  @Override
  public HomePresenter get() {
    // All providers are called before HomePresenter is constructed. An exception from any one of
    // them aborts the whole build, and no partial presenter is created.
    return newInstance(sessionProvider.get(), tokenProvider.get(), configProvider.get(), cacheProvider.get(), clientProvider.get(), storeProvider.get(), loggerProvider.get(), analyticsProvider.get(), preferencesProvider.get(), networkProvider.get(), dispatcherProvider.get(), reporterProvider.get(), formatterProvider.get(), validatorProvider.get(), repositoryProvider.get(), navigatorProvider.get(), presenterProvider.get(), resolverProvider.get(), balanceProvider.get(), currencyProvider.get(), accountProvider.get(), statementProvider.get(), pushProvider.get());
  }
}
