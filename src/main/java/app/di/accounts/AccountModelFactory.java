package app.di.accounts;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new BottomNavAnalytics around whatever AnalyticsTracker the provider returns
 * for that call.
 */
public final class AccountModelFactory implements b_2<BottomNavAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public AccountModelFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static AccountModelFactory create(a_2<AnalyticsTracker> provider) {
    return new AccountModelFactory(provider);
  }

  public static BottomNavAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new BottomNavAnalytics(analyticsTracker);
  }

  @Override
  public BottomNavAnalytics get() {
    return newInstance(provider.get());
  }
}
