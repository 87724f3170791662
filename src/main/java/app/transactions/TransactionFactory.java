package app.transactions;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class TransactionFactory implements b_2<PasswordResetNoticeAnalytics> {

    private final a_2<AnalyticsTracker> mainProvider;

    /**
     * Returns a new PasswordResetNoticeAnalytics on every call, wrapping whatever tracker the
     * provider yields.
     */
    @Override
    public PasswordResetNoticeAnalytics get() {
        return newInstance(mainProvider.get());
    }

    public TransactionFactory(a_2<AnalyticsTracker> mainProvider) {
        this.mainProvider = mainProvider;
    }

    public static TransactionFactory create(a_2<AnalyticsTracker> mainProvider) {
        return new TransactionFactory(mainProvider);
    }

    /**
     * Takes the resolved tracker itself, so it is usable without any provider.
     */
    public static PasswordResetNoticeAnalytics newInstance(AnalyticsTracker mainProvider) {
        return new PasswordResetNoticeAnalytics(mainProvider);
    }
}
