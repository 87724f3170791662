/*
 * Dagger-style factory that wraps an AnalyticsTracker in a new TransferAnalytics on each get call;
 * TransferScreenFactory and OrchestratorFactory both take a TransferAnalytics provider as a
 * dependency.
 */
package app.di.factory;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<TransferAnalytics> {
  private final Provider<AnalyticsTracker> dependencyProvider;

  public PresenterFactory(Provider<AnalyticsTracker> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static PresenterFactory create(Provider<AnalyticsTracker> dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static TransferAnalytics newInstance(AnalyticsTracker dependency) {
    return new TransferAnalytics(dependency);
  }

  @Override
  public TransferAnalytics get() {
    // Calls the tracker provider on every get, so the tracker's scope is decided by that provider.
    return newInstance(dependencyProvider.get());
  }
}
