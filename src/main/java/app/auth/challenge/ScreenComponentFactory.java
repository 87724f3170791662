/*
 * Builds the SignInPresenter from 44 providers. Several of them supply types that the other
 * factories in this package construct: ChallengeFlowHandler (ProviderFactory), PostAuthNavigator
 * (DualSourceFactory), PushNotificationRouter (SingletonFactory), RequiredUpdatesChecker
 * (SessionFactory) and AnalyticsLogger (LocaleFactory). The constructor and of() only keep the
 * providers. get() resolves all of them in declaration order and passes the values to create(),
 * which calls the presenter's constructor with the same 44 arguments in the same order.
 */
package app.auth.challenge;

import account.prefetch.PrefetchInsightsRepository;

import analytics.FirebaseEventLogger;

import app.analytics.AccountsAnalyticsTracker;

import app.auth.model.MarvelAuthState;

import app.auth.oauth.AccountsLoader;
import app.auth.oauth.AuthRepository;
import app.auth.oauth.OAuthAuthorizer;
import app.auth.oauth.SignInFlow;

import app.auth.state.LightningInfoStore;

import app.auth4.ErrorStateHolder;
import app.auth4.RootedDeviceAnalytics;

import app.biometrics.BiometricDialog;
import app.biometrics.BiometricsAnalytics;
import app.biometrics.BiometricsUtil;

import app.config.ConfigRepository;

import app.config3.FeatureFlags;

import app.device.DeviceInfo;

import app.di.presenter.SessionLogout;

import app.errors6.ErrorDictionary;

import app.factory.aggregate.UserStateCleaner;
import app.factory.context.FlagUserSession;

import app.factory2.UpdatePasswordAnalytics;

import app.factory3.LoginFlowResolver;

import app.hardstop.AkyceHardStopAnalytics;

import app.network.ConnectivityChecker;

import app.network4.PilotFlagsManager;

import app.providers.TwoStepVerificationSettings;

import app.security.keystore.DeviceIntegrityChecker;

import app.session3.FeatureFlagSettings;

import app.twostep.TwoStepPushRepository;
import app.twostep.TwoStepVerificationAnalytics;

import app.ui2.FreshInstallStore;

import app.util.ResourceStringProvider;

import app.verification.DcvVerificationRepository;

import auth.oauth.OAuthStateManager;

import cams.CamsRepository;

import app.preferences.PreferenceStore;

import app.sessionclock.SessionState;

import login.profile.password.PasswordUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenComponentFactory implements Factory<SignInPresenter> {
  /**
   * Supplies the AuthRepository, the same type SessionFactory wraps into a RequiredUpdatesChecker.
   */
  private final Provider<AuthRepository> session;

  /**
   * Supplies the CamsRepository.
   */
  private final Provider<CamsRepository> profile;

  /**
   * Supplies the OAuthStateManager, a type ProviderFactory also takes for the
   * ChallengeFlowHandler; whether both receive one instance depends on the binding's scope.
   */
  private final Provider<OAuthStateManager> dispatcher;

  /**
   * Supplies the MarvelAuthState, a type ProviderFactory and DualSourceFactory also take.
   */
  private final Provider<MarvelAuthState> config;

  /**
   * Supplies the AccountsAnalyticsTracker.
   */
  private final Provider<AccountsAnalyticsTracker> tracker;

  /**
   * Supplies the AnalyticsLogger, the type LocaleFactory creates.
   */
  private final Provider<AnalyticsLogger> locale;

  /**
   * Supplies the ErrorDictionary.
   */
  private final Provider<ErrorDictionary> network;

  /**
   * Supplies the ConfigRepository.
   */
  private final Provider<ConfigRepository> prefs;

  /**
   * Supplies the DeviceIntegrityChecker.
   */
  private final Provider<DeviceIntegrityChecker> accounts;

  /**
   * Supplies the DcvVerificationRepository.
   */
  private final Provider<DcvVerificationRepository> sessionStore;

  /**
   * Supplies the RootedDeviceAnalytics.
   */
  private final Provider<RootedDeviceAnalytics> router;

  /**
   * Supplies the UpdatePasswordAnalytics.
   */
  private final Provider<UpdatePasswordAnalytics> logger;

  /**
   * Supplies the BiometricsAnalytics, a type ProviderFactory also passes to the
   * ChallengeFlowHandler.
   */
  private final Provider<BiometricsAnalytics> analytics;

  /**
   * Supplies the SessionState.
   */
  private final Provider<SessionState> encryptor;

  /**
   * Supplies the PasswordUpdateRepository.
   */
  private final Provider<PasswordUpdateRepository> notifier;

  /**
   * Supplies the DeviceInfo.
   */
  private final Provider<DeviceInfo> keystore;

  /**
   * Supplies the PreferenceStore, the type DetailsViewFactory builds its store on.
   */
  private final Provider<PreferenceStore> detailsApi;

  /**
   * Supplies the ConnectivityChecker.
   */
  private final Provider<ConnectivityChecker> parser;

  /**
   * Supplies the LoginFlowResolver.
   */
  private final Provider<LoginFlowResolver> formatter;

  /**
   * Supplies the ErrorStateHolder.
   */
  private final Provider<ErrorStateHolder> navigator;

  /**
   * Supplies the BiometricsUtil, a type DualSourceFactory also takes for the PostAuthNavigator.
   */
  private final Provider<BiometricsUtil> settings;

  /**
   * Supplies the ResourceStringProvider.
   */
  private final Provider<ResourceStringProvider> clientFactory;

  /**
   * Supplies a BiometricDialog.Builder.
   */
  private final Provider<BiometricDialog.Builder> listener;

  /**
   * Supplies the FreshInstallStore.
   */
  private final Provider<FreshInstallStore> cookies;

  /**
   * Supplies the FlagUserSession.
   */
  private final Provider<FlagUserSession> resources;

  /**
   * Supplies the LightningInfoStore.
   */
  private final Provider<LightningInfoStore> scheduler;

  /**
   * Supplies the FirebaseEventLogger.
   */
  private final Provider<FirebaseEventLogger> mapper;

  /**
   * Supplies the SignInFlow.
   */
  private final Provider<SignInFlow> validator;

  /**
   * Supplies the SessionLogout.
   */
  private final Provider<SessionLogout> bus;

  /**
   * Supplies the FeatureFlags.
   */
  private final Provider<FeatureFlags> timer;

  /**
   * Supplies the OAuthAuthorizer.
   */
  private final Provider<OAuthAuthorizer> reporter;

  /**
   * Supplies the AccountsLoader.
   */
  private final Provider<AccountsLoader> store;

  /**
   * Supplies the PrefetchInsightsRepository.
   */
  private final Provider<PrefetchInsightsRepository> auth;

  /**
   * Supplies the TwoStepPushRepository, a type ProviderFactory also passes to the
   * ChallengeFlowHandler.
   */
  private final Provider<TwoStepPushRepository> httpClient;

  /**
   * Supplies the TwoStepVerificationSettings.
   */
  private final Provider<TwoStepVerificationSettings> bundle;

  /**
   * Supplies the PilotFlagsManager.
   */
  private final Provider<PilotFlagsManager> context;

  /**
   * Supplies the ChallengeFlowHandler; ProviderFactory is the factory in this package that builds
   * one, from nine dependencies.
   */
  private final Provider<ChallengeFlowHandler> provider;

  /**
   * Supplies the FeatureFlagSettings.
   */
  private final Provider<FeatureFlagSettings> badge;

  /**
   * Supplies the TwoStepVerificationAnalytics.
   */
  private final Provider<TwoStepVerificationAnalytics> backend;

  /**
   * Supplies the UserStateCleaner.
   */
  private final Provider<UserStateCleaner> vault;

  /**
   * Supplies the AkyceHardStopAnalytics.
   */
  private final Provider<AkyceHardStopAnalytics> ticker;

  /**
   * Supplies the PushNotificationRouter, a type SingletonFactory builds with no dependencies.
   */
  private final Provider<PushNotificationRouter> viewBinder;

  /**
   * Supplies the PostAuthNavigator, which DualSourceFactory builds from a MarvelAuthState and a
   * BiometricsUtil.
   */
  private final Provider<PostAuthNavigator> summaryFactory;

  /**
   * Supplies the RequiredUpdatesChecker, which SessionFactory builds around an AuthRepository.
   */
  private final Provider<RequiredUpdatesChecker> requiredUpdatesChecker;

  /**
   * Keeps each provider as given, with no null checks and no get() calls, so creating the factory
   * builds none of its dependencies. A null provider fails with a NullPointerException only when
   * get() reaches it.
   */
  public ScreenComponentFactory(Provider<AuthRepository> session,
                                Provider<CamsRepository> profile,
                                Provider<OAuthStateManager> dispatcher,
                                Provider<MarvelAuthState> config,
                                Provider<AccountsAnalyticsTracker> tracker,
                                Provider<AnalyticsLogger> locale,
                                Provider<ErrorDictionary> network,
                                Provider<ConfigRepository> prefs,
                                Provider<DeviceIntegrityChecker> accounts,
                                Provider<DcvVerificationRepository> sessionStore,
                                Provider<RootedDeviceAnalytics> router,
                                Provider<UpdatePasswordAnalytics> logger,
                                Provider<BiometricsAnalytics> analytics,
                                Provider<SessionState> encryptor,
                                Provider<PasswordUpdateRepository> notifier,
                                Provider<DeviceInfo> keystore,
                                Provider<PreferenceStore> detailsApi,
                                Provider<ConnectivityChecker> parser,
                                Provider<LoginFlowResolver> formatter,
                                Provider<ErrorStateHolder> navigator,
                                Provider<BiometricsUtil> settings,
                                Provider<ResourceStringProvider> clientFactory,
                                Provider<BiometricDialog.Builder> listener,
                                Provider<FreshInstallStore> cookies,
                                Provider<FlagUserSession> resources,
                                Provider<LightningInfoStore> scheduler,
                                Provider<FirebaseEventLogger> mapper,
                                Provider<SignInFlow> validator,
                                Provider<SessionLogout> bus,
                                Provider<FeatureFlags> timer,
                                Provider<OAuthAuthorizer> reporter,
                                Provider<AccountsLoader> store,
                                Provider<PrefetchInsightsRepository> auth,
                                Provider<TwoStepPushRepository> httpClient,
                                Provider<TwoStepVerificationSettings> bundle,
                                Provider<PilotFlagsManager> context,
                                Provider<ChallengeFlowHandler> provider,
                                Provider<FeatureFlagSettings> badge,
                                Provider<TwoStepVerificationAnalytics> backend,
                                Provider<UserStateCleaner> vault,
                                Provider<AkyceHardStopAnalytics> ticker,
                                Provider<PushNotificationRouter> viewBinder,
                                Provider<PostAuthNavigator> summaryFactory,
                                Provider<RequiredUpdatesChecker> requiredUpdatesChecker) {
    this.session = session;
    this.profile = profile;
    this.dispatcher = dispatcher;
    this.config = config;
    this.tracker = tracker;
    this.locale = locale;
    this.network = network;
    this.prefs = prefs;
    this.accounts = accounts;
    this.sessionStore = sessionStore;
    this.router = router;
    this.logger = logger;
    this.analytics = analytics;
    this.encryptor = encryptor;
    this.notifier = notifier;
    this.keystore = keystore;
    this.detailsApi = detailsApi;
    this.parser = parser;
    this.formatter = formatter;
    this.navigator = navigator;
    this.settings = settings;
    this.clientFactory = clientFactory;
    this.listener = listener;
    this.cookies = cookies;
    this.resources = resources;
    this.scheduler = scheduler;
    this.mapper = mapper;
    this.validator = validator;
    this.bus = bus;
    this.timer = timer;
    this.reporter = reporter;
    this.store = store;
    this.auth = auth;
    this.httpClient = httpClient;
    this.bundle = bundle;
    this.context = context;
    this.provider = provider;
    this.badge = badge;
    this.backend = backend;
    this.vault = vault;
    this.ticker = ticker;
    this.viewBinder = viewBinder;
    this.summaryFactory = summaryFactory;
    this.requiredUpdatesChecker = requiredUpdatesChecker;
  }

  /**
   * Works the same as the constructor and adds no caching, so each call returns a separate
   * factory.
   */
  public static ScreenComponentFactory of(Provider<AuthRepository> session,
                                          Provider<CamsRepository> profile,
                                          Provider<OAuthStateManager> dispatcher,
                                          Provider<MarvelAuthState> config,
                                          Provider<AccountsAnalyticsTracker> tracker,
                                          Provider<AnalyticsLogger> locale,
                                          Provider<ErrorDictionary> network,
                                          Provider<ConfigRepository> prefs,
                                          Provider<DeviceIntegrityChecker> accounts,
                                          Provider<DcvVerificationRepository> sessionStore,
                                          Provider<RootedDeviceAnalytics> router,
                                          Provider<UpdatePasswordAnalytics> logger,
                                          Provider<BiometricsAnalytics> analytics,
                                          Provider<SessionState> encryptor,
                                          Provider<PasswordUpdateRepository> notifier,
                                          Provider<DeviceInfo> keystore,
                                          Provider<PreferenceStore> detailsApi,
                                          Provider<ConnectivityChecker> parser,
                                          Provider<LoginFlowResolver> formatter,
                                          Provider<ErrorStateHolder> navigator,
                                          Provider<BiometricsUtil> settings,
                                          Provider<ResourceStringProvider> clientFactory,
                                          Provider<BiometricDialog.Builder> listener,
                                          Provider<FreshInstallStore> cookies,
                                          Provider<FlagUserSession> resources,
                                          Provider<LightningInfoStore> scheduler,
                                          Provider<FirebaseEventLogger> mapper,
                                          Provider<SignInFlow> validator,
                                          Provider<SessionLogout> bus,
                                          Provider<FeatureFlags> timer,
                                          Provider<OAuthAuthorizer> reporter,
                                          Provider<AccountsLoader> store,
                                          Provider<PrefetchInsightsRepository> auth,
                                          Provider<TwoStepPushRepository> httpClient,
                                          Provider<TwoStepVerificationSettings> bundle,
                                          Provider<PilotFlagsManager> context,
                                          Provider<ChallengeFlowHandler> provider,
                                          Provider<FeatureFlagSettings> badge,
                                          Provider<TwoStepVerificationAnalytics> backend,
                                          Provider<UserStateCleaner> vault,
                                          Provider<AkyceHardStopAnalytics> ticker,
                                          Provider<PushNotificationRouter> viewBinder,
                                          Provider<PostAuthNavigator> summaryFactory,
                                          Provider<RequiredUpdatesChecker> requiredUpdatesChecker) {
    return new ScreenComponentFactory(session, profile, dispatcher, config, tracker, locale, network, prefs, accounts, sessionStore, router, logger, analytics, encryptor, notifier, keystore, detailsApi, parser, formatter, navigator, settings, clientFactory, listener, cookies, resources, scheduler, mapper, validator, bus, timer, reporter, store, auth, httpClient, bundle, context, provider, badge, backend, vault, ticker, viewBinder, summaryFactory, requiredUpdatesChecker);
  }

  /**
   * Builds a presenter directly from ready instances, without the providers. get() also goes
   * through this method, so any change to its arguments applies to both paths.
   */
  public static SignInPresenter create(AuthRepository session,
                                       CamsRepository profile,
                                       OAuthStateManager dispatcher,
                                       MarvelAuthState config,
                                       AccountsAnalyticsTracker tracker,
                                       AnalyticsLogger locale,
                                       ErrorDictionary network,
                                       ConfigRepository prefs,
                                       DeviceIntegrityChecker accounts,
                                       DcvVerificationRepository sessionStore,
                                       RootedDeviceAnalytics router,
                                       UpdatePasswordAnalytics logger,
                                       BiometricsAnalytics analytics,
                                       SessionState encryptor,
                                       PasswordUpdateRepository notifier,
                                       DeviceInfo keystore,
                                       PreferenceStore detailsApi,
                                       ConnectivityChecker parser,
                                       LoginFlowResolver formatter,
                                       ErrorStateHolder navigator,
                                       BiometricsUtil settings,
                                       ResourceStringProvider clientFactory,
                                       BiometricDialog.Builder listener,
                                       FreshInstallStore cookies,
                                       FlagUserSession resources,
                                       LightningInfoStore scheduler,
                                       FirebaseEventLogger mapper,
                                       SignInFlow validator,
                                       SessionLogout bus,
                                       FeatureFlags timer,
                                       OAuthAuthorizer reporter,
                                       AccountsLoader store,
                                       PrefetchInsightsRepository auth,
                                       TwoStepPushRepository httpClient,
                                       TwoStepVerificationSettings bundle,
                                       PilotFlagsManager context,
                                       ChallengeFlowHandler provider,
                                       FeatureFlagSettings badge,
                                       TwoStepVerificationAnalytics backend,
                                       UserStateCleaner vault,
                                       AkyceHardStopAnalytics ticker,
                                       PushNotificationRouter viewBinder,
                                       PostAuthNavigator summaryFactory,
                                       RequiredUpdatesChecker requiredUpdatesChecker) {
    // Passes the 44 arguments position for position into SignInPresenter's constructor. Adding,
    // removing or reordering a dependency means editing the field list, the constructor, of(),
    // create() and get() together, keeping the same order in each.
    return new SignInPresenter(session, profile, dispatcher, config, tracker, locale, network, prefs, accounts, sessionStore, router, logger, analytics, encryptor, notifier, keystore, detailsApi, parser, formatter, navigator, settings, clientFactory, listener, cookies, resources, scheduler, mapper, validator, bus, timer, reporter, store, auth, httpClient, bundle, context, provider, badge, backend, vault, ticker, viewBinder, summaryFactory, requiredUpdatesChecker);
  }

  /**
   * Resolves every provider on each call and returns a new SignInPresenter. Java evaluates
   * arguments left to right, so the lookups run in field order; an exception from any provider
   * stops the remaining lookups and no presenter is built.
   */
  @Override
  public SignInPresenter get() {
    // Nothing is cached between calls: two get() calls produce two presenters, and a dependency is
    // shared between them only if its provider returns the same instance.
    return create(session.get(), profile.get(), dispatcher.get(), config.get(), tracker.get(), locale.get(), network.get(), prefs.get(), accounts.get(), sessionStore.get(), router.get(), logger.get(), analytics.get(), encryptor.get(), notifier.get(), keystore.get(), detailsApi.get(), parser.get(), formatter.get(), navigator.get(), settings.get(), clientFactory.get(), listener.get(), cookies.get(), resources.get(), scheduler.get(), mapper.get(), validator.get(), bus.get(), timer.get(), reporter.get(), store.get(), auth.get(), httpClient.get(), bundle.get(), context.get(), provider.get(), badge.get(), backend.get(), vault.get(), ticker.get(), viewBinder.get(), summaryFactory.get(), requiredUpdatesChecker.get());
  }
}
