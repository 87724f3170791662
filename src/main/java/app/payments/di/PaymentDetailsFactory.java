package app.payments.di;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class PaymentDetailsFactory implements b_2<EmtAnalytics> {
    private final a_2<AnalyticsTracker> sourceProvider;

    public PaymentDetailsFactory(a_2<AnalyticsTracker> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static PaymentDetailsFactory create(a_2<AnalyticsTracker> sourceProvider) {
        return new PaymentDetailsFactory(sourceProvider);
    }

    public static EmtAnalytics provide(AnalyticsTracker source) {
        return new EmtAnalytics(source);
    }

    @Override
    public EmtAnalytics get() {
        // Each call wraps the AnalyticsTracker from the provider in a new EmtAnalytics.
        return provide(sourceProvider.get());
    }
}
