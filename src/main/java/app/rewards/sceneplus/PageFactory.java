/*
 * Builds RewardsAnalytics from an AnalyticsTracker, the same tracker type ModelFactory uses. get()
 * resolves dataProvider once per call and returns a new instance of the type that DetailFactory
 * and ViewFactory take.
 */
package app.rewards.sceneplus;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageFactory implements Factory<RewardsAnalytics> {
  private final Provider<AnalyticsTracker> dataProvider;

  public PageFactory(Provider<AnalyticsTracker> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static PageFactory create(Provider<AnalyticsTracker> dataProvider) {
    return new PageFactory(dataProvider);
  }

  public static RewardsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new RewardsAnalytics(analyticsTracker);
  }

  @Override
  public RewardsAnalytics get() {
    return newInstance(dataProvider.get());
  }
}
