/*
 * Dagger factory for MfaAnalytics: it keeps a Provider of AnalyticsTracker, and each get() builds
 * a new MfaAnalytics around the tracker that Provider returns.
 */
package app.mfa2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileProvider implements Factory<MfaAnalytics> {
    private final Provider<AnalyticsTracker> dataProvider;

    public ProfileProvider(Provider<AnalyticsTracker> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static ProfileProvider create(Provider<AnalyticsTracker> dataProvider) {
        return new ProfileProvider(dataProvider);
    }

    /**
     * Used by get(), and by callers that already have a tracker.
     */
    public static MfaAnalytics newInstance(AnalyticsTracker dataProvider) {
        return new MfaAnalytics(dataProvider);
    }

    @Override
    public MfaAnalytics get() {
        return newInstance(dataProvider.get());
    }
}
