/*
 * Builds a TransactionDetailsTracker around one AnalyticsTracker, a new tracker on each get(). The
 * AccountDetails and StatementViewModel factories in this package take a provider of that tracker
 * type.
 */
package accounts.ui;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSummaryFactory implements Factory<TransactionDetailsTracker> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public AccountSummaryFactory(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AccountSummaryFactory create(Provider<AnalyticsTracker> analyticsProvider) {
        return new AccountSummaryFactory(analyticsProvider);
    }

    public static TransactionDetailsTracker newInstance(AnalyticsTracker analyticsTracker) {
        return new TransactionDetailsTracker(analyticsTracker);
    }

    @Override // dagger.internal.Factory
    public TransactionDetailsTracker get() {
        // Asks the analytics provider once per call and passes its value on unchecked.
        return newInstance(this.analyticsProvider.get());
    }
}
