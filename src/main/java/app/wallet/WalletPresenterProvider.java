/*
 * Supplies WalletAnalytics objects to Dagger, each wrapping the AnalyticsTracker the provider
 * returns when get() is called.
 */
package app.wallet;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPresenterProvider implements Factory<WalletAnalytics> {
  private final Provider<AnalyticsTracker> first;
  
  public WalletPresenterProvider(Provider<AnalyticsTracker> provider) {
    this.first = provider;
  }
  
  public static WalletPresenterProvider create(Provider<AnalyticsTracker> provider) {
    return new WalletPresenterProvider(provider);
  }
  
  /**
   * Constructs WalletAnalytics directly from a tracker already in hand; get() routes through it.
   */
  public static WalletAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new WalletAnalytics(analyticsTracker);
  }
  @Override
  public WalletAnalytics get() {
    return newInstance(first.get());
  }
}
