package signin.username;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds SignInAnalytics on top of the AnalyticsTracker that the injected provider returns.
 */
public final class DelegateProvider implements b_2<SignInAnalytics> {

    private final a_2<AnalyticsTracker> analyticsProvider;

    public DelegateProvider(a_2<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static DelegateProvider create(a_2<AnalyticsTracker> analyticsProvider) {
        return new DelegateProvider(analyticsProvider);
    }

    public static SignInAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new SignInAnalytics(analyticsTracker);
    }

    /**
     * Each call constructs a new SignInAnalytics and fetches the tracker again. Nothing is cached
     * here.
     */
    @Override
    public SignInAnalytics get() {
        return newInstance(this.analyticsProvider.get());
    }
}
