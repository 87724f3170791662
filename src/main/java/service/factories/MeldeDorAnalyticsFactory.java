/*
 * Dagger factory for MeldeDorAnalytics: get takes an AnalyticsTracker from the wrapped provider on
 * each call and passes it to newInstance, so every request yields a new analytics object.
 */
package service.factories;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeldeDorAnalyticsFactory implements Factory<MeldeDorAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public MeldeDorAnalyticsFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static MeldeDorAnalyticsFactory create(Provider<AnalyticsTracker> provider) {
    return new MeldeDorAnalyticsFactory(provider);
  }

  public static MeldeDorAnalytics newInstance(AnalyticsTracker analytics) {
    return new MeldeDorAnalytics(analytics);
  }

  @Override
  public MeldeDorAnalytics get() {
    return newInstance(provider.get());
  }
}
