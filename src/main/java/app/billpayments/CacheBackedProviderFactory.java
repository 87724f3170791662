/*
 * Supplies PendingBillsAnalytics objects, each wrapping an AnalyticsTracker taken from the single
 * stored provider.
 */
package app.billpayments;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheBackedProviderFactory implements Factory<PendingBillsAnalytics> {

  private final Provider<AnalyticsTracker> cacheProvider;

  public CacheBackedProviderFactory(Provider<AnalyticsTracker> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static CacheBackedProviderFactory create(Provider<AnalyticsTracker> cacheProvider) {
    return new CacheBackedProviderFactory(cacheProvider);
  }

  /**
   * Builds the object directly from a tracker the caller already holds, with no provider involved.
   */
  public static PendingBillsAnalytics newInstance(AnalyticsTracker analytics) {
    return new PendingBillsAnalytics(analytics);
  }

  @Override
  public PendingBillsAnalytics get() {
    // Looks up the tracker and creates a new PendingBillsAnalytics on every call; nothing is
    // cached.
    return newInstance(cacheProvider.get());
  }
}
