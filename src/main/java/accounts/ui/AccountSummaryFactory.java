package accounts.ui;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Each get() wraps the current AnalyticsTracker in a new TransactionDetailsTracker. Both presenter
 * factories in this package take this tracker type.
 */
public final class AccountSummaryFactory implements b_2<TransactionDetailsTracker> {
    private final a_2<AnalyticsTracker> analyticsProvider;

    public AccountSummaryFactory(a_2<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AccountSummaryFactory create(a_2<AnalyticsTracker> analyticsProvider) {
        return new AccountSummaryFactory(analyticsProvider);
    }

    public static TransactionDetailsTracker newInstance(AnalyticsTracker analyticsTracker) {
        return new TransactionDetailsTracker(analyticsTracker);
    }

    @Override // mp.b_2
    public TransactionDetailsTracker get() {
        return newInstance(this.analyticsProvider.get());
    }
}
