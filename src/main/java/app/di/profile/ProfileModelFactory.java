/*
 * Builds a new AppUpgradeAnalytics from the AnalyticsTracker its provider returns on each get();
 * AppUpgradeAnalytics is the type ProfileViewModelFactory consumes. The constructor and create()
 * only store the provider.
 */
package app.di.profile;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileModelFactory implements Factory<AppUpgradeAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public ProfileModelFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static ProfileModelFactory create(Provider<AnalyticsTracker> provider) {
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
