/*
 * Builds an InsightsTracker from one AnalyticsTracker provider, resolving it on every get(). The
 * factory can serve as the Provider<InsightsTracker> that ReportPresenterFactory and
 * SettingsFactory take.
 */
package app.insights;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<InsightsTracker> {
    private final Provider<AnalyticsTracker> provider;

    public SessionPresenterFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static SessionPresenterFactory create(Provider<AnalyticsTracker> provider) {
        return new SessionPresenterFactory(provider);
    }

    /**
     * Static path for building a tracker from an AnalyticsTracker already in hand, without a
     * provider.
     */
    public static InsightsTracker newInstance(AnalyticsTracker analyticsTracker) {
        return new InsightsTracker(analyticsTracker);
    }

    @Override
    public InsightsTracker get() {
        // Each call returns a new InsightsTracker around whatever the provider returns at that
        // moment.
        return newInstance(provider.get());
    }
}
