/*
 * Builds a new BottomNavAnalytics around the AnalyticsTracker its single provider returns on each
 * get(); create() and the constructor only store that provider, and newInstance() lets a caller
 * pass a tracker directly.
 */
package app.di.accounts;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountModelFactory implements Factory<BottomNavAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public AccountModelFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static AccountModelFactory create(Provider<AnalyticsTracker> provider) {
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
