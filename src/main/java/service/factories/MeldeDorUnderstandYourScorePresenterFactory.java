/*
 * Dagger factory for MeldeDorUnderstandYourScorePresenter, which needs FeatureFlags and a
 * MeldeDorUnderstandScoreAnalytics. get resolves both providers on each call and builds a new
 * presenter through newInstance; the static newInstance lets code that already holds both objects
 * skip the providers.
 */
package service.factories;

import app.config3.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeldeDorUnderstandYourScorePresenterFactory implements Factory<MeldeDorUnderstandYourScorePresenter> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<MeldeDorUnderstandScoreAnalytics> analyticsProvider;

  public MeldeDorUnderstandYourScorePresenterFactory(Provider<FeatureFlags> featureFlagsProvider,
      Provider<MeldeDorUnderstandScoreAnalytics> analyticsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MeldeDorUnderstandYourScorePresenterFactory create(Provider<FeatureFlags> featureFlagsProvider,
      Provider<MeldeDorUnderstandScoreAnalytics> analyticsProvider) {
    return new MeldeDorUnderstandYourScorePresenterFactory(featureFlagsProvider, analyticsProvider);
  }

  public static MeldeDorUnderstandYourScorePresenter newInstance(FeatureFlags featureFlags,
      MeldeDorUnderstandScoreAnalytics meldeDorUnderstandScoreAnalytics) {
    return new MeldeDorUnderstandYourScorePresenter(featureFlags, meldeDorUnderstandScoreAnalytics);
  }

  @Override
  public MeldeDorUnderstandYourScorePresenter get() {
    // Feature flags are resolved before analytics, matching the presenter constructor's parameter
    // order.
    return newInstance(featureFlagsProvider.get(), analyticsProvider.get());
  }
}
