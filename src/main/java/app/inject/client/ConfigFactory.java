package app.inject.client;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a new InvalidCertificateWarningAnalytics holding the tracker the provider
 * yields on that call.
 */
public final class ConfigFactory implements b_2<InvalidCertificateWarningAnalytics> {
    private final a_2<AnalyticsTracker> configProvider;

    public ConfigFactory(a_2<AnalyticsTracker> provider) {
        this.configProvider = provider;
    }

    public static ConfigFactory create(a_2<AnalyticsTracker> provider) {
        return new ConfigFactory(provider);
    }

    public static InvalidCertificateWarningAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new InvalidCertificateWarningAnalytics(analyticsTracker);
    }

    @Override
    public InvalidCertificateWarningAnalytics get() {
        return newInstance(configProvider.get());
    }
}
