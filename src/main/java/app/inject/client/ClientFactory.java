package app.inject.client;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() wraps whatever tracker the provider returns right then in a new
 * FraudulentWarningAnalytics.
 */
public final class ClientFactory implements b_2<FraudulentWarningAnalytics> {
    private final a_2<AnalyticsTracker> clientProvider;

    public ClientFactory(a_2<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static ClientFactory create(a_2<AnalyticsTracker> provider) {
        return new ClientFactory(provider);
    }

    public static FraudulentWarningAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new FraudulentWarningAnalytics(analyticsTracker);
    }

    @Override
    public FraudulentWarningAnalytics get() {
        return newInstance(clientProvider.get());
    }
}
