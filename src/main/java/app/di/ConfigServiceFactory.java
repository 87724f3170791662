/*
 * Dagger factory that supplies a FraudulentWarningScreen from
 * ServiceModule.createFraudulentWarningScreen. The analytics provider is resolved anew on each
 * get(); the constructor only stores the module and the provider.
 */
package app.di;

import app.inject.client.FraudulentWarningAnalytics;
import app.inject.client.FraudulentWarningScreen;

public final class ConfigServiceFactory implements dagger.internal.Factory<FraudulentWarningScreen> {
  private final ServiceModule module;

  private final javax.inject.Provider<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider;

  public ConfigServiceFactory(ServiceModule module,
      javax.inject.Provider<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider) {
    this.module = module;
    this.fraudulentWarningAnalyticsProvider = fraudulentWarningAnalyticsProvider;
  }

  @Override
  public FraudulentWarningScreen get() {
    // The analytics provider is queried here rather than at construction, so each call receives
    // whatever instance that provider hands out at that moment.
    return provideConfigService(module, fraudulentWarningAnalyticsProvider.get());
  }

  public static ConfigServiceFactory create(ServiceModule module,
      javax.inject.Provider<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider) {
    return new ConfigServiceFactory(module, fraudulentWarningAnalyticsProvider);
  }

  /**
   * Static path for callers holding a resolved analytics object. The result passes through dagger.internal.Preconditions.e.
   */
  public static FraudulentWarningScreen provideConfigService(ServiceModule instance,
      FraudulentWarningAnalytics fraudulentWarningAnalytics) {
    // Throws NullPointerException if the module returns null; otherwise returns its value
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFraudulentWarningScreen(fraudulentWarningAnalytics));
  }
}
