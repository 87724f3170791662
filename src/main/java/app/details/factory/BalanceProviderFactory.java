/*
 * Supplies StepAnalytics objects through Dagger's Factory interface, building each one around an
 * AnalyticsTracker drawn from the held provider.
 */
package app.details.factory;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceProviderFactory implements Factory<StepAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public BalanceProviderFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static BalanceProviderFactory create(Provider<AnalyticsTracker> provider) {
    return new BalanceProviderFactory(provider) ;
  }

  public static StepAnalytics newInstance(AnalyticsTracker tracker) {
    return new StepAnalytics(tracker) ;
  }

  @Override
  public StepAnalytics get() {
    // Each call asks the provider for a tracker and then builds a new StepAnalytics around it.
    return newInstance(provider.get()) ;
  }
}
