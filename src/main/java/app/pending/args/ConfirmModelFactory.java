/*
 * Dagger-style factory that wraps an AnalyticsTracker in a new PendingActivityAnalytics on each
 * get call; create stores the provider and newInstance builds from a ready tracker.
 * TransferConfirmPresenterFactory takes a PendingActivityAnalytics provider as its first
 * dependency.
 */
package app.pending.args;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmModelFactory implements Factory<PendingActivityAnalytics> {
  private final Provider<AnalyticsTracker> dependencyProvider;

  public ConfirmModelFactory(Provider<AnalyticsTracker> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ConfirmModelFactory create(Provider<AnalyticsTracker> dependencyProvider) {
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
