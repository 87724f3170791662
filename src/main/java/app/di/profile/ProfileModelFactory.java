package app.di.profile;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new AppUpgradeAnalytics around whatever AnalyticsTracker the provider
 * returns for that call.
 */
public final class ProfileModelFactory implements b_2<AppUpgradeAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public ProfileModelFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static ProfileModelFactory create(a_2<AnalyticsTracker> provider) {
    return new ProfileModelFactory(provider);
  }

  public static AppUpgradeAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new AppUpgradeAnalytics(analyticsTracker);
  }

  @Override
  public AppUpgradeAnalytics get() {
    return newInstance(provider.get());
  }
}
