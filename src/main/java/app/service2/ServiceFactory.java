package app.service2;

/**
 * Each get() creates a new CalteVioDismissTracker around the InsightsTracker from
 * serviceProvider.
 */
public final class ServiceFactory implements mp.b_2<CalteVioDismissTracker> {
  private final uq.a_2<app.insights.InsightsTracker> serviceProvider;

  public ServiceFactory(uq.a_2<app.insights.InsightsTracker> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceFactory create(uq.a_2<app.insights.InsightsTracker> serviceProvider) {
    return new ServiceFactory(serviceProvider);
  }

  public static CalteVioDismissTracker newInstance(app.insights.InsightsTracker insightsTracker) {
    return new CalteVioDismissTracker(insightsTracker);
  }

  @Override
  public CalteVioDismissTracker get() {
    // The InsightsTracker is fetched per call, not held by the factory.
    return newInstance(serviceProvider.get());
  }
}
