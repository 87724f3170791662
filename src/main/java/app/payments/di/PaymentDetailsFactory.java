/*
 * Dagger factory that wraps an AnalyticsTracker in a new EmtAnalytics. get resolves the tracker
 * provider on each call and passes it to provide, while create only stores the provider.
 */
package app.payments.di;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDetailsFactory implements Factory<EmtAnalytics> {
    private final Provider<AnalyticsTracker> sourceProvider;

    public PaymentDetailsFactory(Provider<AnalyticsTracker> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static PaymentDetailsFactory create(Provider<AnalyticsTracker> sourceProvider) {
        return new PaymentDetailsFactory(sourceProvider);
    }

    public static EmtAnalytics provide(AnalyticsTracker source) {
        return new EmtAnalytics(source);
    }

    @Override
    public EmtAnalytics get() {
        return provide(sourceProvider.get());
    }
}
