/*
 * Dagger-style Factory that builds WebViewUtils from seven dependencies. It holds a javax.inject
 * Provider for each one, resolves them all in get and passes the values to create, which calls the
 * WebViewUtils constructor. newInstance only wraps the providers, and create can be called
 * directly with values already resolved.
 */
package app.webview;

import app.auth.model.MarvelAuthState;
import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.device.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.environment.EnvironmentUrls;
import app.network4.PilotFlagsManager;
import app.twostep.TwoStepPushRepository;

/**
 * Provider-based factory for BelneRexDetails. Each get() call resolves every provider and
 * builds a new instance; nothing is cached here.
 */
public final class PresenterFactory implements Factory<WebViewUtils> {
  /**
   * Field names do not match their types. homeRepository supplies ThemeResolver, analytics
   * DeviceInfo, sessionStore PilotFlagsManager, featureFlags EnvironmentUrls, network
   * MarvelAuthState, accountStore TwoStepPushRepository and dispatcher FeatureFlags.
   */
  private final Provider<ThemeResolver> homeRepository;

  private final Provider<DeviceInfo> analytics;

  private final Provider<PilotFlagsManager> sessionStore;

  private final Provider<EnvironmentUrls> featureFlags;

  private final Provider<MarvelAuthState> network;

  private final Provider<TwoStepPushRepository> accountStore;

  private final Provider<FeatureFlags> dispatcher;

  public PresenterFactory(Provider<ThemeResolver> homeRepository,
      Provider<DeviceInfo> analytics, Provider<PilotFlagsManager> sessionStore,
      Provider<EnvironmentUrls> featureFlags, Provider<MarvelAuthState> network,
      Provider<TwoStepPushRepository> accountStore, Provider<FeatureFlags> dispatcher) {
    this.homeRepository = homeRepository;
    this.analytics = analytics;
    this.sessionStore = sessionStore;
    this.featureFlags = featureFlags;
    this.network = network;
    this.accountStore = accountStore;
    this.dispatcher = dispatcher;
  }

  /**
   * Builds only the factory and resolves no provider; values are fetched later in get.
   */
  public static PresenterFactory newInstance(Provider<ThemeResolver> homeRepository,
      Provider<DeviceInfo> analytics, Provider<PilotFlagsManager> sessionStore,
      Provider<EnvironmentUrls> featureFlags, Provider<MarvelAuthState> network,
      Provider<TwoStepPushRepository> accountStore, Provider<FeatureFlags> dispatcher) {
    return new PresenterFactory(homeRepository, analytics, sessionStore, featureFlags, network, accountStore, dispatcher);
  }

  /**
   * Arguments are matched by position and type, not by name. homeRepository carries the
   * ThemeResolver, analytics the DeviceInfo, and so on. The order must match the
   * BelneRexDetails constructor.
   */
  public static WebViewUtils create(ThemeResolver homeRepository, DeviceInfo analytics,
      PilotFlagsManager sessionStore, EnvironmentUrls featureFlags, MarvelAuthState network,
      TwoStepPushRepository accountStore, FeatureFlags dispatcher) {
    return new WebViewUtils(homeRepository, analytics, sessionStore, featureFlags, network, accountStore, dispatcher);
  }

  @Override
  public WebViewUtils get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order. If one throws, the later providers are not queried and no instance is built.
    return create(homeRepository.get(), analytics.get(), sessionStore.get(), featureFlags.get(), network.get(), accountStore.get(), dispatcher.get());
  }
}
