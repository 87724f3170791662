/*
 * Supplies BraraVioWidgetPresenter to Dagger. The constructor and create() store the providers,
 * and get() resolves them in field order and hands the results to newInstance, which maps them by
 * position onto the presenter constructor. The dependencies cover auth state, JWT and OAuth
 * handling, session and password services, storage, connectivity, analytics, error handling and an
 * AppWidgetHelper. BraraVioAnalytics and AppWidgetHelper are the types that DataFactory and
 * SingletonFactory in this package build. Nothing is cached, so presenters share collaborators
 * only if the bound providers return shared objects.
 */
package app.factory.presenter;

import app.auth.model.MarvelAuthState;

import app.config3.FeatureFlags;

import app.inject.alerts.BraraVioRepository;

import accountmodel.BraraVioStorage;

import app.network.ConnectivityChecker;

import auth.AuthService;

import auth.OAuthService;

import auth.SessionService;

import auth.oauth.JwtCodec;

import auth.oauth.OAuthStateManager;

import login.profile.password.PasswordUpdateRepository;

import nova.errors.NovaErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BraraVioWidgetPresenter from fourteen providers on each get().
 */
public final class MainPresenterFactory implements Factory<BraraVioWidgetPresenter> {
  /**
   * Field names do not match their types: serviceProvider yields MarvelAuthState, clockProvider an
   * OAuthStateManager, navigatorProvider a BraraVioStorage, loggerProvider a NovaErrorHandler and
   * stateProvider an AppWidgetHelper.
   */
  private final Provider<MarvelAuthState> serviceProvider;

  private final Provider<JwtCodec> profileProvider;

  private final Provider<OAuthService> settingsProvider;

  private final Provider<SessionService> routerProvider;

  private final Provider<AuthService> viewProvider;

  private final Provider<PasswordUpdateRepository> eventProvider;

  private final Provider<OAuthStateManager> clockProvider;

  private final Provider<FeatureFlags> accountProvider;

  private final Provider<BraraVioRepository> consentProvider;

  private final Provider<BraraVioStorage> navigatorProvider;

  private final Provider<ConnectivityChecker> analyticsProvider;

  /**
   * Yields the analytics wrapper type that DataFactory constructs around an AnalyticsTracker.
   */
  private final Provider<BraraVioAnalytics> dataProvider;

  private final Provider<NovaErrorHandler> loggerProvider;

  /**
   * SingletonFactory builds this type with no arguments and returns a new instance on each get(),
   * despite its name.
   */
  private final Provider<AppWidgetHelper> stateProvider;

  /**
   * All fourteen parameter types differ, so a provider in the wrong slot fails to compile; keep
   * this order identical in create() and get().
   */
  public MainPresenterFactory(Provider<MarvelAuthState> serviceProvider,
      Provider<JwtCodec> profileProvider, Provider<OAuthService> settingsProvider,
      Provider<SessionService> routerProvider, Provider<AuthService> viewProvider,
      Provider<PasswordUpdateRepository> eventProvider, Provider<OAuthStateManager> clockProvider,
      Provider<FeatureFlags> accountProvider, Provider<BraraVioRepository> consentProvider,
      Provider<BraraVioStorage> navigatorProvider, Provider<ConnectivityChecker> analyticsProvider,
      Provider<BraraVioAnalytics> dataProvider, Provider<NovaErrorHandler> loggerProvider,
      Provider<AppWidgetHelper> stateProvider) {
    this.serviceProvider = serviceProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
    this.eventProvider = eventProvider;
    this.clockProvider = clockProvider;
    this.accountProvider = accountProvider;
    this.consentProvider = consentProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataProvider = dataProvider;
    this.loggerProvider = loggerProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Forwards to the constructor without checks, so a null provider fails only when get() calls it.
   */
  public static MainPresenterFactory create(Provider<MarvelAuthState> serviceProvider,
      Provider<JwtCodec> profileProvider, Provider<OAuthService> settingsProvider,
      Provider<SessionService> routerProvider, Provider<AuthService> viewProvider,
      Provider<PasswordUpdateRepository> eventProvider, Provider<OAuthStateManager> clockProvider,
      Provider<FeatureFlags> accountProvider, Provider<BraraVioRepository> consentProvider,
      Provider<BraraVioStorage> navigatorProvider, Provider<ConnectivityChecker> analyticsProvider,
      Provider<BraraVioAnalytics> dataProvider, Provider<NovaErrorHandler> loggerProvider,
      Provider<AppWidgetHelper> stateProvider) {
    return new MainPresenterFactory(serviceProvider, profileProvider, settingsProvider, routerProvider, viewProvider, eventProvider, clockProvider, accountProvider, consentProvider, navigatorProvider, analyticsProvider, dataProvider, loggerProvider, stateProvider);
  }

  /**
   * Can be called directly with resolved objects, bypassing the providers, for example when wiring
   * the presenter by hand.
   */
  public static BraraVioWidgetPresenter newInstance(MarvelAuthState marvelAuthState,
      JwtCodec jwtCodec, OAuthService oAuthService, SessionService sessionService,
      AuthService authService, PasswordUpdateRepository passwordUpdateRepository,
      OAuthStateManager oAuthStateManager, FeatureFlags featureFlags,
      BraraVioRepository braraVioRepository, BraraVioStorage braraVioStorage,
      ConnectivityChecker connectivityChecker, BraraVioAnalytics braraVioAnalytics,
      NovaErrorHandler novaErrorHandler, AppWidgetHelper appWidgetHelper) {
    // The argument order must follow the BraraVioWidgetPresenter constructor. The parameter
    // names of newInstance match their types, so check the order against them rather than against
    // the field names.
    return new BraraVioWidgetPresenter(marvelAuthState, jwtCodec, oAuthService, sessionService, authService, passwordUpdateRepository, oAuthStateManager, featureFlags, braraVioRepository, braraVioStorage, connectivityChecker, braraVioAnalytics, novaErrorHandler, appWidgetHelper);
  }

  /**
   * Arguments are evaluated left to right, so the providers are called in field order. If one
   * throws, the providers before it have already been resolved and no presenter is returned.
   */
  @Override
  public BraraVioWidgetPresenter get() {
    return newInstance(serviceProvider.get(), profileProvider.get(), settingsProvider.get(), routerProvider.get(), viewProvider.get(), eventProvider.get(), clockProvider.get(), accountProvider.get(), consentProvider.get(), navigatorProvider.get(), analyticsProvider.get(), dataProvider.get(), loggerProvider.get(), stateProvider.get());
  }
}
