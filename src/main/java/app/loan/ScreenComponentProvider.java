package app.loan;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Produces LoanAnalytics rather than a screen component. Each get() builds a new one from the
 * tracker it is handed.
 */
public final class ScreenComponentProvider implements b_2<LoanAnalytics> {
  private final a_2<AnalyticsTracker> trackerProvider;

  public ScreenComponentProvider(a_2<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static ScreenComponentProvider create(a_2<AnalyticsTracker> trackerProvider) {
    return new ScreenComponentProvider(trackerProvider);
  }

  public static LoanAnalytics newInstance(AnalyticsTracker tracker) {
    return new LoanAnalytics(tracker);
  }

  @Override
  public LoanAnalytics get() {
    return newInstance(trackerProvider.get());
  }
}
