/*
 * Dagger factory that builds a new ChequingAnalytics on each get() call, wrapping the
 * AnalyticsTracker taken from the injected provider. The static provide method does the same
 * construction when given a tracker directly.
 */
package app.screens;

import analytics.AnalyticsTracker;

public final class DataProvider implements dagger.internal.Factory<ChequingAnalytics> {
  private final javax.inject.Provider<AnalyticsTracker> provider;

  public DataProvider(javax.inject.Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DataProvider of(javax.inject.Provider<AnalyticsTracker> provider) {
    return new DataProvider(provider);
  }

  public static ChequingAnalytics provide(AnalyticsTracker tracker) {
    return new ChequingAnalytics(tracker);
  }

  @Override public ChequingAnalytics get() {
    return provide(provider.get());
  }
}
