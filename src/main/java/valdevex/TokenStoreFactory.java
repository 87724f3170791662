package valdevex;

import analytics.AnalyticsTracker;

import mp.Factory;

import uq.Provider;

/**
 * Builds a new PigeonAnalytics around the AnalyticsTracker on every get(); no instance is kept
 * here.
 */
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
