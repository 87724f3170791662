package app.dcv;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new DcvAnalytics on every get(); analyticsTrackerProvider.get() is called each time,
 * not cached.
 */
public final class DataFactory implements b_2<DcvAnalytics> {
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public DataFactory(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static DataFactory create(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new DataFactory(analyticsTrackerProvider);
  }

  public static DcvAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new DcvAnalytics(analyticsTracker);
  }

  @Override
  public DcvAnalytics get() {
    return newInstance(analyticsTrackerProvider.get());
  }
}
