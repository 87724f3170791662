package app.inject.repository;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() returns a new AccountDetailsAnalytics built around the tracker the provider yields on
 * that call.
 */
public final class RepositoryFactory implements b_2<AccountDetailsAnalytics> {
    private final a_2<AnalyticsTracker> clientProvider;

    public RepositoryFactory(a_2<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static RepositoryFactory create(a_2<AnalyticsTracker> provider) {
        return new RepositoryFactory(provider);
    }

    public static AccountDetailsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new AccountDetailsAnalytics(analyticsTracker);
    }

    @Override
    public AccountDetailsAnalytics get() {
        return newInstance(clientProvider.get());
    }
}
