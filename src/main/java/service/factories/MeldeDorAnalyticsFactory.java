package service.factories;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds the analytics wrapper around an AnalyticsTracker.
 */
public final class MeldeDorAnalyticsFactory implements b_2<MeldeDorAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public MeldeDorAnalyticsFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static MeldeDorAnalyticsFactory create(a_2<AnalyticsTracker> provider) {
    return new MeldeDorAnalyticsFactory(provider);
  }

  public static MeldeDorAnalytics newInstance(AnalyticsTracker analytics) {
    return new MeldeDorAnalytics(analytics);
  }

  @Override
  public MeldeDorAnalytics get() {
    // Each call builds a new wrapper from the tracker the provider returns at that moment.
    return newInstance(provider.get());
  }
}
