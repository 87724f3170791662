/*
 * Dagger factory that builds a new RootedDeviceAnalytics on each get() from the AnalyticsTracker
 * its provider returns; newInstance serves callers that already hold the tracker.
 */
package app.auth4;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<RootedDeviceAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public SettingsFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public RootedDeviceAnalytics get() {
    return newInstance(provider.get());
  }

  public static SettingsFactory create(Provider<AnalyticsTracker> provider) {
    return new SettingsFactory(provider);
  }

  public static RootedDeviceAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new RootedDeviceAnalytics(analyticsTracker);
  }
}
