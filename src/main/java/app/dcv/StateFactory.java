/*
 * Dagger factory for GenericDcvAnalytics: get() fetches an AnalyticsTracker from the stored
 * provider on each call and passes it to newInstance(), which constructs the analytics object;
 * create() wraps a provider in a new factory.
 */
package app.dcv;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateFactory implements Factory<GenericDcvAnalytics> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public StateFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static StateFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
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
