package app.statement.factory;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class StatementFactory implements b_2<CreditScoreAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public StatementFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static StatementFactory create(a_2<AnalyticsTracker> provider) {
    return new StatementFactory(provider) ;
  }

  public static CreditScoreAnalytics newInstance(AnalyticsTracker tracker) {
    return new CreditScoreAnalytics(tracker) ;
  }

  @Override
  public CreditScoreAnalytics get() {
    // Builds a new CreditScoreAnalytics on each call around the tracker the source returns at that
    // moment.
    return newInstance(provider.get()) ;
  }
}
