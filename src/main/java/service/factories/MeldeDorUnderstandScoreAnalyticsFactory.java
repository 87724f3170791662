/*
 * Dagger factory for MeldeDorUnderstandScoreAnalytics: the constructor stores an AnalyticsTracker
 * provider, and each get call reads it once and hands the tracker to newInstance, so repeated
 * calls build separate analytics objects.
 */
package service.factories;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeldeDorUnderstandScoreAnalyticsFactory implements Factory<MeldeDorUnderstandScoreAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public MeldeDorUnderstandScoreAnalyticsFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static MeldeDorUnderstandScoreAnalyticsFactory create(Provider<AnalyticsTracker> provider) {
    return new MeldeDorUnderstandScoreAnalyticsFactory(provider);
  }

  public static MeldeDorUnderstandScoreAnalytics newInstance(AnalyticsTracker analytics) {
    return new MeldeDorUnderstandScoreAnalytics(analytics);
  }

  @Override
  public MeldeDorUnderstandScoreAnalytics get() {
    return newInstance(provider.get());
  }
}
