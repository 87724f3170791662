/*
 * Supplies BillsAnalyticsEvents objects, each built around an AnalyticsTracker from the one stored
 * provider; get() looks up the tracker and builds a new instance on every call.
 */
package app.billpayments;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsNavigatorFactory implements Factory<BillsAnalyticsEvents> {

  private final Provider<AnalyticsTracker> cacheProvider;

  public PaymentsNavigatorFactory(Provider<AnalyticsTracker> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static PaymentsNavigatorFactory create(Provider<AnalyticsTracker> cacheProvider) {
    return new PaymentsNavigatorFactory(cacheProvider);
  }

  /**
   * Builds directly from a tracker already at hand, without a provider.
   */
  public static BillsAnalyticsEvents newInstance(AnalyticsTracker analytics) {
    return new BillsAnalyticsEvents(analytics);
  }

  @Override
  public BillsAnalyticsEvents get() {
    return newInstance(cacheProvider.get());
  }
}
