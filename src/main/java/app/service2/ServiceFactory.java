/*
 * Supplies CalteVioDismissTracker objects to Dagger. The provider is stored at construction and
 * read only when get() runs, and newInstance lets callers pass their own InsightsTracker directly.
 */
package app.service2;

/**
 * Each get() creates a new CalteVioDismissTracker around the InsightsTracker from
 * serviceProvider.
 */
public final class ServiceFactory implements dagger.internal.Factory<CalteVioDismissTracker> {
  private final javax.inject.Provider<app.insights.InsightsTracker> serviceProvider;

  public ServiceFactory(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceFactory create(javax.inject.Provider<app.insights.InsightsTracker> serviceProvider) {
    return new ServiceFactory(serviceProvider);
  }

  /**
   * Calls the constructor directly, and nothing is cached between calls.
   */
  public static CalteVioDismissTracker newInstance(app.insights.InsightsTracker insightsTracker) {
    return new CalteVioDismissTracker(insightsTracker);
  }

  @Override
  public CalteVioDismissTracker get() {
    return newInstance(serviceProvider.get());
  }
}
