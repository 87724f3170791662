/*
 * Creates TrackShownInsightUseCase objects for Dagger by resolving an insights tracker and feature
 * flags from their providers on each get().
 */
package app.caltevio.insights;

import app.config3.FeatureFlags;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferFactory implements Factory<TrackShownInsightUseCase> {
  private final Provider<InsightsTracker> first;
  
  private final Provider<FeatureFlags> second;
  
  public TransferFactory(Provider<InsightsTracker> provider, Provider<FeatureFlags> provider2) {
    this.first = provider;
    this.second = provider2;
  }
  
  public static TransferFactory create(Provider<InsightsTracker> provider,
      Provider<FeatureFlags> provider2) {
    return new TransferFactory(provider, provider2);
  }
  
  /**
   * Takes the tracker first and the flags second, the reverse of the order AccountFactory uses for
   * the same two types, so callers must not copy that factory's argument order.
   */
  public static TrackShownInsightUseCase newInstance(InsightsTracker insightsTracker,
      FeatureFlags featureFlags) {
    return new TrackShownInsightUseCase(insightsTracker, featureFlags);
  }
  @Override
  public TrackShownInsightUseCase get() {
    return newInstance(first.get(), second.get());
  }
}
