package app.transactions;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class TransactionListFactory implements b_2<LoginRecoveryAnalytics> {

    private final a_2<AnalyticsTracker> provider;

    /**
     * Each call builds a new LoginRecoveryAnalytics; StatementFactory consumes this type through
     * its analytics provider.
     */
    @Override
    public LoginRecoveryAnalytics get() {
        return newInstance(provider.get());
    }

    public TransactionListFactory(a_2<AnalyticsTracker> provider){
        this.provider = provider;
    }

    public static TransactionListFactory create(a_2<AnalyticsTracker> provider){
        return new TransactionListFactory(provider);
    }

    /**
     * Direct construction path without a provider.
     */
    public static LoginRecoveryAnalytics newInstance(AnalyticsTracker provider){
        return new LoginRecoveryAnalytics(provider);
    }
}
