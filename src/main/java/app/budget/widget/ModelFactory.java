package app.budget.widget;

import app.config3.FeatureFlags;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new BudgetWidgetMapper on every get(), passing whatever featureFlagsProvider returns at
 * that moment.
 */
public final class ModelFactory implements b_2<BudgetWidgetMapper> {
  private final a_2<FeatureFlags> featureFlagsProvider;

  public ModelFactory(
      a_2<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static ModelFactory create(
      a_2<FeatureFlags> featureFlagsProvider) {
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
