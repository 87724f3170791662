/*
 * Dagger factory for BankAccountDetailsAnalytics. get resolves the AnalyticsTracker provider and
 * passes the result to newInstance, which wraps it in a new analytics object on every call. create
 * is a static alternative to the constructor.
 */
package app.savings.details;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiProviderFactory implements Factory<BankAccountDetailsAnalytics> {
    private final Provider<AnalyticsTracker> apiProvider;

    public ApiProviderFactory(Provider<AnalyticsTracker> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiProviderFactory create(Provider<AnalyticsTracker> apiProvider) {
        return new ApiProviderFactory(apiProvider);
    }

    public static BankAccountDetailsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new BankAccountDetailsAnalytics(analyticsTracker);
    }

    @Override
    public BankAccountDetailsAnalytics get() {
        return newInstance(apiProvider.get());
    }
}
