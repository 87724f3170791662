/*
 * Builds a new BillEditAnalytics around an AnalyticsTracker for Dagger: get reads the provider on
 * each call and hands the tracker to newPresenter, which can also be called directly.
 */
package app.billpayments;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BillEditAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public PresenterFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<AnalyticsTracker> provider) {
        return new PresenterFactory(provider);
    }

    public static BillEditAnalytics newPresenter(AnalyticsTracker billPaymentsAnalytics) {
        return new BillEditAnalytics(billPaymentsAnalytics);
    }

    @Override
    public BillEditAnalytics get() {
        return newPresenter(this.provider.get());
    }
}
