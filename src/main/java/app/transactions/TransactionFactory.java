/*
 * Supplies PasswordResetNoticeAnalytics objects wrapping an AnalyticsTracker. get reads the
 * tracker provider on each call and builds a new analytics object, while newInstance builds one
 * from a tracker already in hand.
 */
package app.transactions;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionFactory implements Factory<PasswordResetNoticeAnalytics> {

    private final Provider<AnalyticsTracker> mainProvider;

    @Override
    public PasswordResetNoticeAnalytics get() {
        return newInstance(mainProvider.get());
    }

    public TransactionFactory(Provider<AnalyticsTracker> mainProvider) {
        this.mainProvider = mainProvider;
    }

    public static TransactionFactory create(Provider<AnalyticsTracker> mainProvider) {
        return new TransactionFactory(mainProvider);
    }

    public static PasswordResetNoticeAnalytics newInstance(AnalyticsTracker mainProvider) {
        return new PasswordResetNoticeAnalytics(mainProvider);
    }
}
