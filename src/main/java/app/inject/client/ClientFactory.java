/*
 * Supplies FraudulentWarningAnalytics built around an AnalyticsTracker. get() reads the tracker
 * provider on each call and hands the result to newInstance, which calls the constructor directly.
 */
package app.inject.client;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<FraudulentWarningAnalytics> {
    private final Provider<AnalyticsTracker> clientProvider;

    public ClientFactory(Provider<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static ClientFactory create(Provider<AnalyticsTracker> provider) {
        return new ClientFactory(provider);
    }

    public static FraudulentWarningAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new FraudulentWarningAnalytics(analyticsTracker);
    }

    @Override
    public FraudulentWarningAnalytics get() {
        // Each call creates a new analytics object, and this factory keeps no instance.
        return newInstance(clientProvider.get());
    }
}
