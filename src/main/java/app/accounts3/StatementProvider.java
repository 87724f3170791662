/*
 * Dagger factory for SliceAnalyticsTracker: it keeps a Provider of AnalyticsTracker, and each
 * get() takes a tracker from it and constructs a new SliceAnalyticsTracker around it.
 */
package app.accounts3;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementProvider implements Factory<SliceAnalyticsTracker> {
    private final Provider<AnalyticsTracker> dataProvider;

    public StatementProvider(Provider<AnalyticsTracker> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static StatementProvider create(Provider<AnalyticsTracker> dataProvider) {
        return new StatementProvider(dataProvider);
    }

    /**
     * Builds the tracker straight from a dependency that is already resolved, with no Provider
     * involved.
     */
    public static SliceAnalyticsTracker newInstance(AnalyticsTracker dataProvider) {
        return new SliceAnalyticsTracker(dataProvider);
    }

    @Override
    public SliceAnalyticsTracker get() {
        return newInstance(dataProvider.get());
    }
}
