/*
 * Builds AutopayTracker objects around an AnalyticsTracker. get resolves the single provider and
 * returns a new tracker on each call. AutopayTracker is the type the presenter factories in this
 * package take as their tracker dependency.
 */
package app.autopay;

import analytics.AnalyticsTracker;

public final class StateHolderFactory implements dagger.internal.Factory<AutopayTracker> {
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public StateHolderFactory(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static StateHolderFactory create(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new StateHolderFactory(analyticsProvider);
  }

  public static AutopayTracker newInstance(AnalyticsTracker analytics) {
    return new AutopayTracker(analytics);
  }

  @Override
  public AutopayTracker get() {
    return newInstance(analyticsProvider.get());
  }
}
