package app.di;

import app.inject.client.FraudulentWarningAnalytics;
import app.inject.client.FraudulentWarningScreen;

/**
 * Supplies a FraudulentWarningScreen from ServiceModule, with the analytics dependency resolved at
 * each get() call.
 */
public final class ConfigServiceFactory implements mp.b_2<FraudulentWarningScreen> {
  private final ServiceModule module;

  private final uq.a_2<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider;

  /**
   * Only stores the module and the provider; nothing is resolved here.
   */
  public ConfigServiceFactory(ServiceModule module,
      uq.a_2<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider) {
    this.module = module;
    this.fraudulentWarningAnalyticsProvider = fraudulentWarningAnalyticsProvider;
  }

  @Override
  public FraudulentWarningScreen get() {
    return provideConfigService(module, fraudulentWarningAnalyticsProvider.get());
  }

  public static ConfigServiceFactory create(ServiceModule module,
      uq.a_2<FraudulentWarningAnalytics> fraudulentWarningAnalyticsProvider) {
    return new ConfigServiceFactory(module, fraudulentWarningAnalyticsProvider);
  }

  /**
   * Static path for callers holding a resolved analytics object. The result passes through mp.d.e.
   */
  public static FraudulentWarningScreen provideConfigService(ServiceModule instance,
      FraudulentWarningAnalytics fraudulentWarningAnalytics) {
    return mp.d.e(instance.createFraudulentWarningScreen(fraudulentWarningAnalytics));
  }
}
