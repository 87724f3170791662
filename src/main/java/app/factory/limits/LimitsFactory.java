/*
 * Dagger factory that builds an OnboardingAnalytics from an AnalyticsTracker provider. get()
 * resolves the tracker and calls newInstance(), so each call returns a new OnboardingAnalytics
 * object.
 */
package app.factory.limits;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsFactory implements Factory<OnboardingAnalytics> {
  private final Provider<AnalyticsTracker> source;

  public LimitsFactory(Provider<AnalyticsTracker> source) {
    this.source = source;
  }

  public static LimitsFactory create(Provider<AnalyticsTracker> source) {
    return new LimitsFactory(source);
  }

  public static OnboardingAnalytics newInstance(AnalyticsTracker source) {
    return new OnboardingAnalytics(source);
  }

  @Override
  public OnboardingAnalytics get() {
    return newInstance(source.get());
  }
}
