/*
 * Supplies TrackInsightsErrorUseCase instances for Dagger, each wrapping the InsightsTracker that
 * the stored provider returns when get() is called.
 */
package app.caltevio.insights;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatorFactory implements Factory<TrackInsightsErrorUseCase> {
  private final Provider<InsightsTracker> first;
  
  public ValidatorFactory(Provider<InsightsTracker> provider) {
    this.first = provider;
  }
  
  public static ValidatorFactory create(Provider<InsightsTracker> provider) {
    return new ValidatorFactory(provider);
  }
  
  /**
   * Direct construction from a ready tracker; get() also builds its result through this method.
   */
  public static TrackInsightsErrorUseCase newInstance(InsightsTracker insightsTracker) {
    return new TrackInsightsErrorUseCase(insightsTracker);
  }
  @Override
  public TrackInsightsErrorUseCase get() {
    return newInstance(first.get());
  }
}
