package service.factories;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds the score-explanation analytics wrapper around an AnalyticsTracker.
 */
public final class MeldeDorUnderstandScoreAnalyticsFactory implements b_2<MeldeDorUnderstandScoreAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public MeldeDorUnderstandScoreAnalyticsFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static MeldeDorUnderstandScoreAnalyticsFactory create(a_2<AnalyticsTracker> provider) {
    return new MeldeDorUnderstandScoreAnalyticsFactory(provider);
  }

  public static MeldeDorUnderstandScoreAnalytics newInstance(AnalyticsTracker analytics) {
    return new MeldeDorUnderstandScoreAnalytics(analytics);
  }

  @Override
  public MeldeDorUnderstandScoreAnalytics get() {
    // Each call builds a new wrapper; nothing is cached here.
    return newInstance(provider.get());
  }
}
