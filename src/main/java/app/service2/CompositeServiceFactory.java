package app.service2;

/**
 * Each get() creates a new CalteVioNavigationTracker. Unlike the other hub trackers here, it
 * also receives FeatureFlags.
 */
public final class CompositeServiceFactory implements dagger.internal.Factory<CalteVioNavigationTracker> {
  private final javax.inject.Provider<app.insights.InsightsTracker> serviceProvider;

  private final javax.inject.Provider<app.config3.FeatureFlags> clientProvider;

  public CompositeServiceFactory(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider,
      javax.inject.Provider<app.config3.FeatureFlags> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static CompositeServiceFactory create(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider,
      javax.inject.Provider<app.config3.FeatureFlags> clientProvider) {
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
