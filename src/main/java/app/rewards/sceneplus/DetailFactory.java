/*
 * Builds ScenePlusPresenter objects from four providers: feature flags, error dictionary, rewards
 * analytics and theme resolver. get() resolves each one once, in that order, and passes them
 * through newInstance to the presenter constructor, returning a new presenter per call. The
 * constructor and create() only store the providers, without calling or checking them.
 */
package app.rewards.sceneplus;

import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailFactory implements Factory<ScenePlusPresenter> {
  private final Provider<FeatureFlags> coreProvider;

  private final Provider<ErrorDictionary> tokenProvider;

  /**
   * RewardsAnalytics is the type PageFactory builds from an AnalyticsTracker; ViewFactory takes
   * the same type.
   */
  private final Provider<RewardsAnalytics> entityProvider;

  private final Provider<ThemeResolver> configProvider;

  public DetailFactory(Provider<FeatureFlags> coreProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<RewardsAnalytics> entityProvider,
      Provider<ThemeResolver> configProvider) {
    this.coreProvider = coreProvider;
    this.tokenProvider = tokenProvider;
    this.entityProvider = entityProvider;
    this.configProvider = configProvider;
  }

  public static DetailFactory create(Provider<FeatureFlags> coreProvider,
      Provider<ErrorDictionary> tokenProvider, Provider<RewardsAnalytics> entityProvider,
      Provider<ThemeResolver> configProvider) {
    return new DetailFactory(coreProvider, tokenProvider, entityProvider, configProvider);
  }

  public static ScenePlusPresenter newInstance(FeatureFlags featureFlags,
      ErrorDictionary errorDictionary, RewardsAnalytics rewardsAnalytics,
      ThemeResolver themeResolver) {
    return new ScenePlusPresenter(featureFlags, errorDictionary, rewardsAnalytics, themeResolver);
  }

  @Override
  public ScenePlusPresenter get() {
    return newInstance(coreProvider.get(), tokenProvider.get(), entityProvider.get(), configProvider.get());
  }
}
