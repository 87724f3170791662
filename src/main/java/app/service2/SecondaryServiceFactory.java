/*
 * Supplies CalteVioToggleTracker objects to Dagger. The stored provider is queried only inside
 * get(), and newInstance can also be called directly with an InsightsTracker supplied by the
 * caller.
 */
package app.service2;

/**
 * Each get() creates a new CalteVioToggleTracker. It is wired like ServiceFactory, with a
 * single InsightsTracker provider.
 */
public final class SecondaryServiceFactory implements dagger.internal.Factory<CalteVioToggleTracker> {
  private final javax.inject.Provider<app.insights.InsightsTracker> serviceProvider;

  public SecondaryServiceFactory(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static SecondaryServiceFactory create(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider) {
    return new SecondaryServiceFactory(serviceProvider);
  }

  /**
   * Does nothing but call the constructor, so it keeps no state between calls.
   */
  public static CalteVioToggleTracker newInstance(app.insights.InsightsTracker insightsTracker) {
    return new CalteVioToggleTracker(insightsTracker);
  }

  @Override
  public CalteVioToggleTracker get() {
    return newInstance(serviceProvider.get());
  }
}
