/*
 * Supplies MfaAnalytics objects through Dagger's Factory interface, each built around an
 * AnalyticsTracker taken from the held provider.
 */
package app.account.factory;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountFactory implements Factory<MfaAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public AccountFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static AccountFactory create(Provider<AnalyticsTracker> provider) {
    return new AccountFactory(provider) ;
  }

  public static MfaAnalytics newInstance(AnalyticsTracker tracker) {
    return new MfaAnalytics(tracker);
  }

  @Override
  public MfaAnalytics get() {
    // Each call asks the provider for a tracker and builds a new MfaAnalytics around it.
    return newInstance(provider.get()) ;
  }
}
