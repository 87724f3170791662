package app.dcv;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new GenericDcvAnalytics on every get(); analyticsTrackerProvider.get() is called each
 * time, not cached.
 */
public final class StateFactory implements b_2<GenericDcvAnalytics> {
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public StateFactory(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static StateFactory create(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new StateFactory(analyticsTrackerProvider);
  }

  public static GenericDcvAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new GenericDcvAnalytics(analyticsTracker);
  }

  @Override
  public GenericDcvAnalytics get() {
    return newInstance(analyticsTrackerProvider.get());
  }
}
