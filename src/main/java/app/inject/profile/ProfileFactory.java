package app.inject.profile;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a new UsernamesAndCardsAnalytics around the tracker the provider yields on
 * that call.
 */
public final class ProfileFactory implements b_2<UsernamesAndCardsAnalytics> {
    private final a_2<AnalyticsTracker> clientProvider;

    public ProfileFactory(a_2<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static ProfileFactory create(a_2<AnalyticsTracker> provider) {
        return new ProfileFactory(provider);
    }

    public static UsernamesAndCardsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new UsernamesAndCardsAnalytics(analyticsTracker);
    }

    @Override
    public UsernamesAndCardsAnalytics get() {
        return newInstance(clientProvider.get());
    }
}
