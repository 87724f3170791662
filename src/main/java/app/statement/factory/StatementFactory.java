/*
 * Supplies CreditScoreAnalytics objects through Dagger's Factory interface, each built around an
 * AnalyticsTracker taken from the held provider.
 */
package app.statement.factory;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementFactory implements Factory<CreditScoreAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public StatementFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static StatementFactory create(Provider<AnalyticsTracker> provider) {
    return new StatementFactory(provider) ;
  }

  public static CreditScoreAnalytics newInstance(AnalyticsTracker tracker) {
    return new CreditScoreAnalytics(tracker) ;
  }

  @Override
  public CreditScoreAnalytics get() {
    // Each call asks the provider for a tracker and builds a new CreditScoreAnalytics around it.
    return newInstance(provider.get()) ;
  }
}
