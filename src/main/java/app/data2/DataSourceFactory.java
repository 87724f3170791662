package app.data2;

/**
 * Wraps the tracker from sourceProvider in a new SavingsAccountAnalytics on every get().
 */
public final class DataSourceFactory implements mp.b_2<SavingsAccountAnalytics> {
  private final uq.a_2<analytics.AnalyticsTracker> sourceProvider;

  public DataSourceFactory(uq.a_2<analytics.AnalyticsTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DataSourceFactory create(uq.a_2<analytics.AnalyticsTracker> sourceProvider) {
    return new DataSourceFactory(sourceProvider);
  }

  public static SavingsAccountAnalytics newInstance(analytics.AnalyticsTracker analyticsTracker) {
    return new SavingsAccountAnalytics(analyticsTracker);
  }

  @Override
  public SavingsAccountAnalytics get() {
    // The tracker is looked up when get() runs, not when the factory is built.
    return newInstance(sourceProvider.get());
  }
}
