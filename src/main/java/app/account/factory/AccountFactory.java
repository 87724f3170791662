package app.account.factory;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class AccountFactory implements b_2<MfaAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public AccountFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static AccountFactory create(a_2<AnalyticsTracker> provider) {
    return new AccountFactory(provider) ;
  }

  public static MfaAnalytics newInstance(AnalyticsTracker tracker) {
    return new MfaAnalytics(tracker);
  }

  @Override
  public MfaAnalytics get() {
    // Builds a new MfaAnalytics on each call around the tracker the source returns at that moment.
    return newInstance(provider.get()) ;
  }
}
