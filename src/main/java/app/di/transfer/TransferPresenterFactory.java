/*
 * Builds EmtSendAnalytics objects for Dagger. get() takes an AnalyticsTracker from the stored
 * provider on each call, and newInstance passes it to the constructor.
 */
package app.di.transfer;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferPresenterFactory implements Factory<EmtSendAnalytics> {

    private final Provider<AnalyticsTracker> provider;

    public TransferPresenterFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static TransferPresenterFactory create(Provider<AnalyticsTracker> provider) {
        return new TransferPresenterFactory(provider);
    }

    public static EmtSendAnalytics newInstance(AnalyticsTracker analytics) {
        return new EmtSendAnalytics(analytics);
    }

    @Override
    public EmtSendAnalytics get() {
        // Each call asks the provider again and constructs a new EmtSendAnalytics around the
        // tracker it returns.
        return newInstance(provider.get());
    }
}
