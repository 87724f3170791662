/*
 * Dagger factory for SavingsAccountAnalytics. get() takes an AnalyticsTracker from sourceProvider,
 * and newInstance wraps it in a new SavingsAccountAnalytics on every call.
 */
package app.data2;

public final class DataSourceFactory implements dagger.internal.Factory<SavingsAccountAnalytics> {
  private final javax.inject.Provider<analytics.AnalyticsTracker> sourceProvider;

  public DataSourceFactory(javax.inject.Provider<analytics.AnalyticsTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DataSourceFactory create(javax.inject.Provider<analytics.AnalyticsTracker> sourceProvider) {
    return new DataSourceFactory(sourceProvider);
  }

  public static SavingsAccountAnalytics newInstance(analytics.AnalyticsTracker analyticsTracker) {
    return new SavingsAccountAnalytics(analyticsTracker);
  }

  @Override
  public SavingsAccountAnalytics get() {
    // The tracker is fetched when get() is called, not when the factory is built.
    return newInstance(sourceProvider.get());
  }
}
