package app.savings.details;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Supplies a new BankAccountDetailsAnalytics on each get(), wrapping the tracker obtained from
 * apiProvider.
 */
public final class ApiProviderFactory implements b_2<BankAccountDetailsAnalytics> {
    private final a_2<AnalyticsTracker> apiProvider;

    public ApiProviderFactory(a_2<AnalyticsTracker> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiProviderFactory create(a_2<AnalyticsTracker> apiProvider) {
        return new ApiProviderFactory(apiProvider);
    }

    public static BankAccountDetailsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new BankAccountDetailsAnalytics(analyticsTracker);
    }

    @Override
    public BankAccountDetailsAnalytics get() {
        // The tracker is requested again on every call, never cached here.
        return newInstance(apiProvider.get());
    }
}
