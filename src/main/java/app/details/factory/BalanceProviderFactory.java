package app.details.factory;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class BalanceProviderFactory implements b_2<StepAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public BalanceProviderFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static BalanceProviderFactory create(a_2<AnalyticsTracker> provider) {
    return new BalanceProviderFactory(provider) ;
  }

  public static StepAnalytics newInstance(AnalyticsTracker tracker) {
    return new StepAnalytics(tracker) ;
  }

  @Override
  public StepAnalytics get() {
    // Each call builds a new StepAnalytics around whatever the tracker source returns at that
    // moment.
    return newInstance(provider.get()) ;
  }
}
