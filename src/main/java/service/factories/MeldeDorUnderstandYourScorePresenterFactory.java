package service.factories;

import app.config3.FeatureFlags;

import mp.b_2;

import uq.a_2;

/**
 * Builds the score-explanation presenter from feature flags and its analytics.
 */
public final class MeldeDorUnderstandYourScorePresenterFactory implements b_2<MeldeDorUnderstandYourScorePresenter> {
  private final a_2<FeatureFlags> featureFlagsProvider;

  private final a_2<MeldeDorUnderstandScoreAnalytics> analyticsProvider;

  public MeldeDorUnderstandYourScorePresenterFactory(a_2<FeatureFlags> featureFlagsProvider,
      a_2<MeldeDorUnderstandScoreAnalytics> analyticsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MeldeDorUnderstandYourScorePresenterFactory create(a_2<FeatureFlags> featureFlagsProvider,
      a_2<MeldeDorUnderstandScoreAnalytics> analyticsProvider) {
    return new MeldeDorUnderstandYourScorePresenterFactory(featureFlagsProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the presenter directly.
   */
  public static MeldeDorUnderstandYourScorePresenter newInstance(FeatureFlags featureFlags,
      MeldeDorUnderstandScoreAnalytics meldeDorUnderstandScoreAnalytics) {
    return new MeldeDorUnderstandYourScorePresenter(featureFlags, meldeDorUnderstandScoreAnalytics);
  }

  @Override
  public MeldeDorUnderstandYourScorePresenter get() {
    // Arguments go in the constructor's order, flags then analytics. Every call makes a new
    // presenter.
    return newInstance(featureFlagsProvider.get(), analyticsProvider.get());
  }
}
