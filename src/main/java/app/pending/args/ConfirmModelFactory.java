package app.pending.args;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Creates a new PendingActivityAnalytics on each get() call, each one wrapping the tracker
 * dependencyProvider returns at that moment.
 */
public final class ConfirmModelFactory implements b_2<PendingActivityAnalytics> {
  private final a_2<AnalyticsTracker> dependencyProvider;

  public ConfirmModelFactory(a_2<AnalyticsTracker> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ConfirmModelFactory create(a_2<AnalyticsTracker> dependencyProvider) {
    return new ConfirmModelFactory(dependencyProvider);
  }

  public static PendingActivityAnalytics newInstance(AnalyticsTracker dependency) {
    return new PendingActivityAnalytics(dependency);
  }

  @Override
  public PendingActivityAnalytics get() {
    return newInstance(dependencyProvider.get());
  }
}
