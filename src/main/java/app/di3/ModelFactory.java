/*
 * Supplies EnrolmentViewModel instances through Dagger's Factory contract. create stores three
 * providers, and each get call resolves all three and hands them to newModel, which calls the view
 * model constructor directly. Nothing is cached, so every get yields a fresh view model built from
 * whatever the providers return at that moment.
 */
package app.di3;

import app.config3.FeatureFlags;
import app.di.network.SmartMoneySettingsSectionBuilder;
import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<EnrolmentViewModel> {
  private final Provider<SmartMoneySettingsSectionBuilder> sessionProvider;
  private final Provider<FeatureFlags> storeProvider;
  private final Provider<InsightsTracker> repositoryProvider;

  public ModelFactory(Provider<SmartMoneySettingsSectionBuilder> sessionProvider, Provider<FeatureFlags> storeProvider, Provider<InsightsTracker> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ModelFactory create(Provider<SmartMoneySettingsSectionBuilder> sessionProvider, Provider<FeatureFlags> storeProvider, Provider<InsightsTracker> repositoryProvider) {
    return new ModelFactory(sessionProvider, storeProvider, repositoryProvider);
  }

  /**
   * Arguments reach the constructor in the same order as the providers, so adding a dependency
   * means extending the constructor, create and this method together.
   */
  public static EnrolmentViewModel newModel(SmartMoneySettingsSectionBuilder sdkSession, FeatureFlags identityRepository, InsightsTracker logger) {
    return new EnrolmentViewModel(sdkSession, identityRepository, logger);
  }

  @Override
  public EnrolmentViewModel get() {
    return newModel(sessionProvider.get(), storeProvider.get(), repositoryProvider.get());
  }
}
