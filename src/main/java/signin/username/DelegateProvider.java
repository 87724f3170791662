/*
 * Supplies SignInAnalytics: get() resolves the AnalyticsTracker Provider and passes the tracker to
 * newInstance, which builds a new SignInAnalytics on every call.
 */
package signin.username;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateProvider implements Factory<SignInAnalytics> {

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * The constructor only stores the Provider; no tracker is fetched until get() runs.
     */
    public DelegateProvider(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static DelegateProvider create(Provider<AnalyticsTracker> analyticsProvider) {
        return new DelegateProvider(analyticsProvider);
    }

    public static SignInAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new SignInAnalytics(analyticsTracker);
    }

    @Override
    public SignInAnalytics get() {
        return newInstance(this.analyticsProvider.get());
    }
}
