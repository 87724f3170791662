package app.biometrics;

import analytics.AnalyticsTracker;

import app.device.DeviceInfo;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new BiometricsAnalytics on every get(). This class keeps no instance of its own; it
 * only holds the three providers.
 */
public final class AccountSessionFactory implements b_2<BiometricsAnalytics> {
    private final a_2<AnalyticsTracker> analyticsProvider;
    /**
     * This field supplies the BiometricsUtil, and clientProvider supplies the DeviceInfo.
     */
    private final a_2<BiometricsUtil> stateProvider;
    private final a_2<DeviceInfo> clientProvider;

    public AccountSessionFactory(a_2<AnalyticsTracker> analyticsProvider, a_2<BiometricsUtil> stateProvider, a_2<DeviceInfo> clientProvider) {
        this.analyticsProvider = analyticsProvider;
        this.stateProvider = stateProvider;
        this.clientProvider = clientProvider;
    }

    public static AccountSessionFactory create(a_2<AnalyticsTracker> analyticsProvider, a_2<BiometricsUtil> stateProvider, a_2<DeviceInfo> clientProvider) {
        return new AccountSessionFactory(analyticsProvider, stateProvider, clientProvider);
    }

    public static BiometricsAnalytics newInstance(AnalyticsTracker analyticsTracker, BiometricsUtil biometricsUtil, DeviceInfo deviceInfo) {
        return new BiometricsAnalytics(analyticsTracker, biometricsUtil, deviceInfo);
    }

    @Override // mp.b_2
    public BiometricsAnalytics get() {
        // Providers are read left to right, in the constructor's parameter order, and all three
        // are resolved again on each call.
        return newInstance(this.analyticsProvider.get(), this.stateProvider.get(), this.clientProvider.get());
    }
}
