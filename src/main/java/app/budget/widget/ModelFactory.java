/*
 * Dagger factory for BudgetWidgetMapper: get() pulls a FeatureFlags from the injected provider at
 * call time and passes it to newInstance(), which constructs the mapper directly; create() only
 * wraps the provider in a new factory.
 */
package app.budget.widget;

import app.config3.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<BudgetWidgetMapper> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public ModelFactory(
      Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static ModelFactory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ModelFactory(featureFlagsProvider);
  }

  public static BudgetWidgetMapper newInstance(FeatureFlags featureFlags) {
    return new BudgetWidgetMapper(featureFlags);
  }

  @Override
  public BudgetWidgetMapper get() {
    return newInstance(featureFlagsProvider.get());
  }
}
