/*
 * Dagger factory that creates a new LoanAnalytics on each get() from the AnalyticsTracker its
 * provider returns.
 */
package app.loan;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenComponentProvider implements Factory<LoanAnalytics> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public ScreenComponentProvider(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static ScreenComponentProvider create(Provider<AnalyticsTracker> trackerProvider) {
    return new ScreenComponentProvider(trackerProvider);
  }

  public static LoanAnalytics newInstance(AnalyticsTracker tracker) {
    return new LoanAnalytics(tracker);
  }

  @Override
  public LoanAnalytics get() {
    // The tracker is requested at call time, once for every LoanAnalytics made.
    return newInstance(trackerProvider.get());
  }
}
