package app.renriria;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RenriRiaAnalytics from one AnalyticsTracker. get() fetches the tracker anew on every
 * call, while newInstance takes an instance directly.
 */
public final class ScreenFactory implements Factory<RenriRiaAnalytics> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ScreenFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RenriRiaAnalytics get() {
    return newInstance(analyticsTrackerProvider.get());
  }

  public static ScreenFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ScreenFactory(analyticsTrackerProvider);
  }

  public static RenriRiaAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new RenriRiaAnalytics(analyticsTracker);
  }
}
