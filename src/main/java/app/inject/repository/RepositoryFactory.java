/*
 * Supplies AccountDetailsAnalytics built from an AnalyticsTracker. Because a Dagger Factory is
 * itself a Provider, this class can feed the analytics providers that RewardsFactory and
 * ViewModelFactory expect.
 */
package app.inject.repository;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AccountDetailsAnalytics> {
    private final Provider<AnalyticsTracker> clientProvider;

    public RepositoryFactory(Provider<AnalyticsTracker> provider) {
        this.clientProvider = provider;
    }

    public static RepositoryFactory create(Provider<AnalyticsTracker> provider) {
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
