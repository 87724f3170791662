package app.di.statements;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new StatementsAnalytics from the tracker the provider returns at that
 * moment; nothing is cached here.
 */
public final class DetailsModelFactory implements b_2<StatementsAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public DetailsModelFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DetailsModelFactory create(a_2<AnalyticsTracker> provider) {
    return new DetailsModelFactory(provider);
  }

  public static StatementsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new StatementsAnalytics(analyticsTracker);
  }

  @Override
  public StatementsAnalytics get() {
    return newInstance(provider.get());
  }
}
