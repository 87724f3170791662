package app.accounts.di;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class AccountDetailsFactory implements b_2<BraraVioAnalyticsTracker> {
    private final a_2<AnalyticsTracker> sourceProvider;

    public AccountDetailsFactory(a_2<AnalyticsTracker> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static AccountDetailsFactory create(a_2<AnalyticsTracker> sourceProvider) {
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
