/*
 * Builds DmmCalteVioNavigator instances for Dagger from eight collaborators: preferences, feature
 * flags, two insight use cases, an insights error handler, a dismiss tracker, an error dictionary
 * and a string resource provider. The constructor and create() only store the providers. get()
 * resolves all eight on each call and passes them to newInstance, which calls the navigator
 * constructor, so every get() yields a new navigator.
 */
package app.caltevio.insights;

import app.config3.FeatureFlags;

import app.errors6.ErrorDictionary;

import app.service2.CalteVioDismissTracker;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import app.preferences.PreferenceStore;

import javax.inject.Provider;

public final class WalletPresenterFactory implements Factory<DmmCalteVioNavigator> {
  private final Provider<PreferenceStore> first;
  
  private final Provider<FeatureFlags> second;
  
  /**
   * The third to fifth providers deliver TrackShownInsightUseCase, TrackInsightsErrorUseCase and
   * InsightsErrorHandler, the same types that TransferFactory, ValidatorFactory and CardFactory in
   * this package construct.
   */
  private final Provider<TrackShownInsightUseCase> third;
  
  private final Provider<TrackInsightsErrorUseCase> fourth;
  
  private final Provider<InsightsErrorHandler> fifth;
  
  private final Provider<CalteVioDismissTracker> sixth;
  
  private final Provider<ErrorDictionary> seventh;
  
  private final Provider<ResourceStringProvider> eighth;
  
  public WalletPresenterFactory(Provider<PreferenceStore> provider,
      Provider<FeatureFlags> provider2, Provider<TrackShownInsightUseCase> provider3,
      Provider<TrackInsightsErrorUseCase> provider4,
      Provider<InsightsErrorHandler> provider5,
      Provider<CalteVioDismissTracker> provider6, Provider<ErrorDictionary> provider7,
      Provider<ResourceStringProvider> provider8) {
    this.first = provider;
    this.second = provider2;
    this.third = provider3;
    this.fourth = provider4;
    this.fifth = provider5;
    this.sixth = provider6;
    this.seventh = provider7;
    this.eighth = provider8;
  }
  
  public static WalletPresenterFactory create(Provider<PreferenceStore> provider,
      Provider<FeatureFlags> provider2, Provider<TrackShownInsightUseCase> provider3,
      Provider<TrackInsightsErrorUseCase> provider4,
      Provider<InsightsErrorHandler> provider5,
      Provider<CalteVioDismissTracker> provider6, Provider<ErrorDictionary> provider7,
      Provider<ResourceStringProvider> provider8) {
    return new WalletPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
  }
  
  /**
   * All eight parameter types differ, so if get(), this method and the navigator constructor
   * disagree on order, the compiler rejects it rather than silently swapping arguments.
   */
  public static DmmCalteVioNavigator newInstance(PreferenceStore preferenceStore,
      FeatureFlags featureFlags, TrackShownInsightUseCase trackShownInsightUseCase,
      TrackInsightsErrorUseCase trackInsightsErrorUseCase,
      InsightsErrorHandler insightsErrorHandler,
      CalteVioDismissTracker calteVioDismissTracker, ErrorDictionary errorDictionary,
      ResourceStringProvider resourceStringProvider) {
    return new DmmCalteVioNavigator(preferenceStore, featureFlags, trackShownInsightUseCase, trackInsightsErrorUseCase, insightsErrorHandler, calteVioDismissTracker, errorDictionary, resourceStringProvider);
  }
  @Override
  public DmmCalteVioNavigator get() {
    return newInstance(first.get(), second.get(), third.get(), fourth.get(), fifth.get(), sixth.get(), seventh.get(), eighth.get());
  }
}
