/*
 * Dagger factory for SignInAnalytics, combining an AnalyticsTracker and a DeviceInfo. get()
 * resolves both providers on every call and passes them to newInstance(), which constructs the
 * analytics object; create() just stores the two providers in a new factory.
 */
package app.factory.service;

import analytics.AnalyticsTracker;

import app.device.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<SignInAnalytics> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DeviceInfo> deviceSettingsProvider;

  public ServiceFactory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DeviceInfo> deviceSettingsProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  public static ServiceFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DeviceInfo> deviceSettingsProvider) {
    return new ServiceFactory(analyticsTrackerProvider, deviceSettingsProvider);
  }

  /**
   * Parameter order must match the SignInAnalytics constructor: the tracker comes first, then the
   * device info.
   */
  public static SignInAnalytics newInstance(AnalyticsTracker analyticsTracker,
      DeviceInfo deviceSettings) {
    return new SignInAnalytics(analyticsTracker, deviceSettings);
  }

  @Override
  public SignInAnalytics get() {
    return newInstance(analyticsTrackerProvider.get(), deviceSettingsProvider.get());
  }
}
