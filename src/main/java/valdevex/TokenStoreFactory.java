/*
 * Supplies PigeonAnalytics objects: each get() takes one AnalyticsTracker from the stored provider
 * and wraps it in a new PigeonAnalytics, the type WebOffersPresenter takes as its navigator.
 */
package valdevex;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<PigeonAnalytics> {
  private final Provider<AnalyticsTracker> apiSource;

  public TokenStoreFactory(Provider<AnalyticsTracker> apiSource) {
    this.apiSource = apiSource;
  }

  public static TokenStoreFactory create(Provider<AnalyticsTracker> apiSource) {
    return new TokenStoreFactory(apiSource);
  }

  public static PigeonAnalytics newInstance(AnalyticsTracker api) {
    return new PigeonAnalytics(api);
  }

  @Override
  public PigeonAnalytics get() {
    return newInstance(apiSource.get());
  }
}
