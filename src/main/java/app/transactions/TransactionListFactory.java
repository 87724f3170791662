/*
 * Supplies LoginRecoveryAnalytics objects wrapping an AnalyticsTracker, the type StatementFactory
 * needs for its analytics slot. get builds a new one from the provider's tracker on each call, and
 * newInstance builds one from a ready tracker.
 */
package app.transactions;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionListFactory implements Factory<LoginRecoveryAnalytics> {

    private final Provider<AnalyticsTracker> provider;

    @Override
    public LoginRecoveryAnalytics get() {
        return newInstance(provider.get());
    }

    public TransactionListFactory(Provider<AnalyticsTracker> provider){
        this.provider = provider;
    }

    public static TransactionListFactory create(Provider<AnalyticsTracker> provider){
        return new TransactionListFactory(provider);
    }

    public static LoginRecoveryAnalytics newInstance(AnalyticsTracker provider){
        return new LoginRecoveryAnalytics(provider);
    }
}
