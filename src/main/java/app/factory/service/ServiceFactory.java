package app.factory.service;

import analytics.AnalyticsTracker;

import app.device.DeviceInfo;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new SignInAnalytics on every get(). deviceSettingsProvider supplies a DeviceInfo.
 */
public final class ServiceFactory implements b_2<SignInAnalytics> {
  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<DeviceInfo> deviceSettingsProvider;

  public ServiceFactory(a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DeviceInfo> deviceSettingsProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  public static ServiceFactory create(a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DeviceInfo> deviceSettingsProvider) {
    return new ServiceFactory(analyticsTrackerProvider, deviceSettingsProvider);
  }

  public static SignInAnalytics newInstance(AnalyticsTracker analyticsTracker,
      DeviceInfo deviceSettings) {
    return new SignInAnalytics(analyticsTracker, deviceSettings);
  }

  @Override
  public SignInAnalytics get() {
    // Providers are resolved on each call: the tracker first, then the device info.
    return newInstance(analyticsTrackerProvider.get(), deviceSettingsProvider.get());
  }
}
