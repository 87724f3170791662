/*
 * Supplies InvalidCertificateWarningAnalytics wrapping an AnalyticsTracker. The provider is stored
 * untouched and read only inside get(), which forwards the tracker to newInstance.
 */
package app.inject.client;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<InvalidCertificateWarningAnalytics> {
    private final Provider<AnalyticsTracker> configProvider;

    public ConfigFactory(Provider<AnalyticsTracker> provider) {
        this.configProvider = provider;
    }

    public static ConfigFactory create(Provider<AnalyticsTracker> provider) {
        return new ConfigFactory(provider);
    }

    public static InvalidCertificateWarningAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new InvalidCertificateWarningAnalytics(analyticsTracker);
    }

    @Override
    public InvalidCertificateWarningAnalytics get() {
        // Each call gives a new object, built from whatever tracker the provider returns at that
        // moment.
        return newInstance(configProvider.get());
    }
}
