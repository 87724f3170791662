/*
 * Dagger factory that builds a new AppReviewAnalytics on each get() from the AnalyticsTracker its
 * provider returns; the static newInstance lets generated code construct one directly from a
 * tracker it already holds.
 */
package app.accounts4;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountItemFactory implements Factory<AppReviewAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public AccountItemFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public AppReviewAnalytics get() {
    return newInstance(provider.get());
  }

  public static AccountItemFactory create(Provider<AnalyticsTracker> provider) {
    return new AccountItemFactory(provider);
  }

  public static AppReviewAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new AppReviewAnalytics(analyticsTracker);
  }
}
