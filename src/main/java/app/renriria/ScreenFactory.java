package app.renriria;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds RenriRiaAnalytics from one AnalyticsTracker. get() fetches the tracker anew on every
 * call, while newInstance takes an instance directly.
 */
public final class ScreenFactory implements b_2<RenriRiaAnalytics> {
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public ScreenFactory(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RenriRiaAnalytics get() {
    return newInstance(analyticsTrackerProvider.get());
  }

  public static ScreenFactory create(a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new ScreenFactory(analyticsTrackerProvider);
  }

  public static RenriRiaAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new RenriRiaAnalytics(analyticsTracker);
  }
}
