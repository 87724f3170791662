package app.di.factory;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new TransferAnalytics on every get(), taking the tracker from dependencyProvider each
 * time. Nothing is cached here.
 */
public final class PresenterFactory implements b_2<TransferAnalytics> {
  private final a_2<AnalyticsTracker> dependencyProvider;

  public PresenterFactory(a_2<AnalyticsTracker> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static PresenterFactory create(a_2<AnalyticsTracker> dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static TransferAnalytics newInstance(AnalyticsTracker dependency) {
    return new TransferAnalytics(dependency);
  }

  @Override
  public TransferAnalytics get() {
    return newInstance(dependencyProvider.get());
  }
}
