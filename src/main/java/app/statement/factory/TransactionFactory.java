package app.statement.factory;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class TransactionFactory implements b_2<CreditReportAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public TransactionFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static TransactionFactory create(a_2<AnalyticsTracker> provider) {
    return new TransactionFactory(provider) ;
  }

  public static CreditReportAnalytics newInstance(AnalyticsTracker tracker) {
    return new CreditReportAnalytics(tracker) ;
  }

  @Override
  public CreditReportAnalytics get() {
    // Builds a new CreditReportAnalytics on each call around the tracker the source returns at
    // that moment.
    return newInstance(provider.get()) ;
  }
}
