package app.di3;

import app.config3.FeatureFlags;
import app.di.network.SmartMoneySettingsSectionBuilder;
import app.insights.InsightsTracker;

import mp.b_2;

import uq.a_2;

public final class ModelFactory implements b_2<EnrolmentViewModel> {
  private final a_2<SmartMoneySettingsSectionBuilder> sessionProvider;
  private final a_2<FeatureFlags> storeProvider;
  private final a_2<InsightsTracker> repositoryProvider;

  public ModelFactory(a_2<SmartMoneySettingsSectionBuilder> sessionProvider, a_2<FeatureFlags> storeProvider, a_2<InsightsTracker> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ModelFactory create(a_2<SmartMoneySettingsSectionBuilder> sessionProvider, a_2<FeatureFlags> storeProvider, a_2<InsightsTracker> repositoryProvider) {
    return new ModelFactory(sessionProvider, storeProvider, repositoryProvider);
  }

  /**
   * The parameter names don't match their types. The EnrolmentViewModel constructor takes the
   * settings builder, then the flags, then the tracker, in that order.
   */
  public static EnrolmentViewModel newModel(SmartMoneySettingsSectionBuilder sdkSession, FeatureFlags identityRepository, InsightsTracker logger) {
    return new EnrolmentViewModel(sdkSession, identityRepository, logger);
  }

  @Override
  public EnrolmentViewModel get() {
    // Every get() fetches all three dependencies again and returns a new EnrolmentViewModel.
    // Nothing is cached between calls.
    return newModel(sessionProvider.get(), storeProvider.get(), repositoryProvider.get());
  }
}
