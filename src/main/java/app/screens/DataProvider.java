package app.screens;

import analytics.AnalyticsTracker;

public final class DataProvider implements mp.b_2<ChequingAnalytics> {
  private final uq.a_2<AnalyticsTracker> provider;

  public DataProvider(uq.a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DataProvider of(uq.a_2<AnalyticsTracker> provider) {
    return new DataProvider(provider);
  }

  /**
   * Returns a new ChequingAnalytics on each call, wrapping the tracker that get() obtains from the
   * provider.
   */
  public static ChequingAnalytics provide(AnalyticsTracker tracker) {
    return new ChequingAnalytics(tracker);
  }

  @Override public ChequingAnalytics get() {
    return provide(provider.get());
  }
}
