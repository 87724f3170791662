/*
 * Dagger factory that builds a BraraVioAnalyticsTracker around an AnalyticsTracker. create only
 * stores the provider, provide wraps a tracker that is already resolved, and get combines the two
 * by resolving the provider on each call.
 */
package app.accounts.di;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsFactory implements Factory<BraraVioAnalyticsTracker> {
    /**
     * Resolved only inside get, never in the constructor, so building the factory does not build a
     * tracker.
     */
    private final Provider<AnalyticsTracker> sourceProvider;

    public AccountDetailsFactory(Provider<AnalyticsTracker> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static AccountDetailsFactory create(Provider<AnalyticsTracker> sourceProvider) {
        return new AccountDetailsFactory(sourceProvider);
    }

    public static BraraVioAnalyticsTracker provide(AnalyticsTracker source) {
        return new BraraVioAnalyticsTracker(source);
    }

    @Override
    public BraraVioAnalyticsTracker get() {
        // Each call wraps the AnalyticsTracker from the provider in a new
        // BraraVioAnalyticsTracker.
        return provide(sourceProvider.get());
    }
}
