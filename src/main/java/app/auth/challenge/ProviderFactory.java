/*
 * Assembles a ChallengeFlowHandler from nine dependencies, one of them an AnalyticsLogger, which
 * is the type LocaleFactory builds. The providers are stored at construction and resolved only
 * inside get(), which reads them in a fixed order and passes the results to create(). create() is
 * the only place that calls the handler's constructor, and callers can also use it directly with
 * instances they already hold.
 */
package app.auth.challenge;

import accountmodel.BraraVioStorage;

import app.auth.model.JwtSigner;
import app.auth.model.MarvelAuthState;

import app.auth.oauth.AuthRepository;

import app.biometrics.BiometricsAnalytics;

import app.twostep.TwoStepPushRepository;

import auth.oauth.JwtCodec;
import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new ChallengeFlowHandler on each get() from nine providers. Each provider's type says
 * what it supplies: storage holds a JwtCodec, options a JwtSigner, clock an OAuthStateManager and
 * tracker a BraraVioStorage.
 */
public final class ProviderFactory implements Factory<ChallengeFlowHandler> {
  /**
   * Supplies the MarvelAuthState, which is the handler's first constructor argument.
   */
  private final Provider<MarvelAuthState> config;

  private final Provider<JwtCodec> storage;

  private final Provider<JwtSigner> options;

  private final Provider<OAuthStateManager> clock;

  /**
   * Supplies the AnalyticsLogger, the type LocaleFactory creates from an AnalyticsTracker.
   */
  private final Provider<AnalyticsLogger> locale;

  /**
   * Supplies an AuthRepository; SessionFactory and ScreenComponentFactory take the same type.
   */
  private final Provider<AuthRepository> session;

  /**
   * Supplies the BiometricsAnalytics.
   */
  private final Provider<BiometricsAnalytics> analytics;

  private final Provider<BraraVioStorage> tracker;

  /**
   * Supplies the TwoStepPushRepository, a type ScreenComponentFactory also takes.
   */
  private final Provider<TwoStepPushRepository> httpClient;

  /**
   * Keeps all nine providers without calling them and without null checks, so a null provider
   * shows up as a NullPointerException only once get() dereferences it.
   */
  public ProviderFactory(Provider<MarvelAuthState> config,
                         Provider<JwtCodec> storage,
                         Provider<JwtSigner> options,
                         Provider<OAuthStateManager> clock,
                         Provider<AnalyticsLogger> locale,
                         Provider<AuthRepository> session,
                         Provider<BiometricsAnalytics> analytics,
                         Provider<BraraVioStorage> tracker,
                         Provider<TwoStepPushRepository> httpClient) {
    this.config = config;
    this.storage = storage;
    this.options = options;
    this.clock = clock;
    this.locale = locale;
    this.session = session;
    this.analytics = analytics;
    this.tracker = tracker;
    this.httpClient = httpClient;
  }

  public static ProviderFactory of(Provider<MarvelAuthState> config,
                                   Provider<JwtCodec> storage,
                                   Provider<JwtSigner> options,
                                   Provider<OAuthStateManager> clock,
                                   Provider<AnalyticsLogger> locale,
                                   Provider<AuthRepository> session,
                                   Provider<BiometricsAnalytics> analytics,
                                   Provider<BraraVioStorage> tracker,
                                   Provider<TwoStepPushRepository> httpClient) {
    return new ProviderFactory(config, storage, options, clock, locale, session, analytics, tracker, httpClient);
  }

  public static ChallengeFlowHandler create(MarvelAuthState config,
                                            JwtCodec storage,
                                            JwtSigner options,
                                            OAuthStateManager clock,
                                            AnalyticsLogger locale,
                                            AuthRepository session,
                                            BiometricsAnalytics analytics,
                                            BraraVioStorage tracker,
                                            TwoStepPushRepository httpClient) {
    // Passes the arguments to ChallengeFlowHandler's constructor in the order of create()'s
    // parameters. Adding or removing a dependency means changing the fields, the constructor,
    // of(), create() and get() together, keeping that order in each.
    return new ChallengeFlowHandler(config, storage, options, clock, locale, session, analytics, tracker, httpClient);
  }

  @Override
  public ChallengeFlowHandler get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. If
    // one throws, the later ones are not called and no handler is built. Every call yields a new
    // handler; whether its dependencies are shared with earlier handlers depends on how their
    // providers are bound.
    return create(config.get(), storage.get(), options.get(), clock.get(), locale.get(), session.get(), analytics.get(), tracker.get(), httpClient.get());
  }
}
