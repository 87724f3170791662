/*
 * Builds BiometricsAnalytics from an AnalyticsTracker, a BiometricsUtil and a DeviceInfo, making a
 * new object on each get(). The BiometricsUtil comes through stateProvider, whose type is the one
 * SessionFactory yields.
 */
package app.biometrics;

import analytics.AnalyticsTracker;

import app.device.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSessionFactory implements Factory<BiometricsAnalytics> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Despite its name this holds the BiometricsUtil provider; clientProvider likewise holds the
     * DeviceInfo provider.
     */
    private final Provider<BiometricsUtil> stateProvider;
    private final Provider<DeviceInfo> clientProvider;

    public AccountSessionFactory(Provider<AnalyticsTracker> analyticsProvider, Provider<BiometricsUtil> stateProvider, Provider<DeviceInfo> clientProvider) {
        this.analyticsProvider = analyticsProvider;
        this.stateProvider = stateProvider;
        this.clientProvider = clientProvider;
    }

    public static AccountSessionFactory create(Provider<AnalyticsTracker> analyticsProvider, Provider<BiometricsUtil> stateProvider, Provider<DeviceInfo> clientProvider) {
        return new AccountSessionFactory(analyticsProvider, stateProvider, clientProvider);
    }

    public static BiometricsAnalytics newInstance(AnalyticsTracker analyticsTracker, BiometricsUtil biometricsUtil, DeviceInfo deviceInfo) {
        return new BiometricsAnalytics(analyticsTracker, biometricsUtil, deviceInfo);
    }

    @Override // dagger.internal.Factory
    public BiometricsAnalytics get() {
        // The get() calls follow the parameter order: analytics first, then BiometricsUtil, then
        // DeviceInfo.
        return newInstance(this.analyticsProvider.get(), this.stateProvider.get(), this.clientProvider.get());
    }
}
