/*
 * Dagger factory producing a PayeeAnalytics from an AnalyticsTracker provider. get() resolves the
 * tracker on each call and hands it to newInstance, which can also be called directly with a ready
 * tracker. create wraps a provider in a new factory.
 */
package app.payee2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeRepositoryFactory implements Factory<PayeeAnalytics> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public PayeeRepositoryFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PayeeAnalytics get() {
    return newInstance(trackerProvider.get());
  }

  public static PayeeRepositoryFactory create(Provider<AnalyticsTracker> trackerProvider) {
    return new PayeeRepositoryFactory(trackerProvider);
  }

  public static PayeeAnalytics newInstance(AnalyticsTracker tracker) {
    return new PayeeAnalytics(tracker);
  }
}
