/*
 * Supplies CreditReportAnalytics objects through Dagger's Factory interface, each built around an
 * AnalyticsTracker taken from the held provider.
 */
package app.statement.factory;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionFactory implements Factory<CreditReportAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public TransactionFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static TransactionFactory create(Provider<AnalyticsTracker> provider) {
    return new TransactionFactory(provider) ;
  }

  public static CreditReportAnalytics newInstance(AnalyticsTracker tracker) {
    return new CreditReportAnalytics(tracker) ;
  }

  @Override
  public CreditReportAnalytics get() {
    // Each call asks the provider for a tracker and builds a new CreditReportAnalytics around it.
    return newInstance(provider.get()) ;
  }
}
