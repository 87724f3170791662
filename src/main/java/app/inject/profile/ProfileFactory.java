/*
 * Supplies UsernamesAndCardsAnalytics objects. get() pulls an AnalyticsTracker from the stored
 * provider and passes it to newInstance, which wraps it in a new instance.
 */
package app.inject.profile;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<UsernamesAndCardsAnalytics> {
    private final Provider<AnalyticsTracker> clientProvider;

    public ProfileFactory(Provider<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static ProfileFactory create(Provider<AnalyticsTracker> provider) {
        return new ProfileFactory(provider);
    }

    public static UsernamesAndCardsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new UsernamesAndCardsAnalytics(analyticsTracker);
    }

    @Override
    public UsernamesAndCardsAnalytics get() {
        // The provider is consulted on every call, so this factory caches nothing between calls.
        return newInstance(clientProvider.get());
    }
}
