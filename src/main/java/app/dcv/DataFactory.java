/*
 * Dagger factory for DcvAnalytics: get() asks the stored provider for an AnalyticsTracker on every
 * call and hands it to newInstance(), which builds the analytics object; create() simply wraps a
 * provider in a new factory instance.
 */
package app.dcv;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataFactory implements Factory<DcvAnalytics> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public DataFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static DataFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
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
