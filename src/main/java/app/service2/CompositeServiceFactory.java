package app.service2;

/**
 * Each get() creates a new CalteVioNavigationTracker. Unlike the other hub trackers here, it
 * also receives FeatureFlags.
 */
public final class CompositeServiceFactory implements mp.b_2<CalteVioNavigationTracker> {
  private final uq.a_2<app.insights.InsightsTracker> serviceProvider;

  private final uq.a_2<app.config3.FeatureFlags> clientProvider;

  public CompositeServiceFactory(uq.a_2<app.insights.InsightsTracker> serviceProvider,
      uq.a_2<app.config3.FeatureFlags> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static CompositeServiceFactory create(uq.a_2<app.insights.InsightsTracker> serviceProvider,
      uq.a_2<app.config3.FeatureFlags> clientProvider) {
    return new CompositeServiceFactory(serviceProvider, clientProvider);
  }

  /**
   * Argument order follows the CalteVioNavigationTracker constructor: tracker first, then
   * flags.
   */
  public static CalteVioNavigationTracker newInstance(app.insights.InsightsTracker insightsTracker,
      app.config3.FeatureFlags featureFlags) {
    return new CalteVioNavigationTracker(insightsTracker, featureFlags);
  }

  @Override
  public CalteVioNavigationTracker get() {
    // Both providers are resolved on every call, tracker before flags.
    return newInstance(serviceProvider.get(), clientProvider.get());
  }
}
