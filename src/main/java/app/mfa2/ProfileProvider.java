package app.mfa2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import uq.a_2;

/**
 * A new MfaAnalytics wrapper is made on every get(), whatever the lifetime of the AnalyticsTracker
 * inside it.
 */
public final class ProfileProvider implements Factory<MfaAnalytics> {
    private final a_2<AnalyticsTracker> dataProvider;

    public ProfileProvider(a_2<AnalyticsTracker> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static ProfileProvider create(a_2<AnalyticsTracker> dataProvider) {
        return new ProfileProvider(dataProvider);
    }

    public static MfaAnalytics newInstance(AnalyticsTracker dataProvider) {
        return new MfaAnalytics(dataProvider);
    }

    @Override
    public MfaAnalytics get() {
        return newInstance(dataProvider.get());
    }
}
