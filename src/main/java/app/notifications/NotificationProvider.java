/*
 * Dagger factory for AccountsAnalytics: it holds a Provider of AnalyticsTracker and builds a new
 * AccountsAnalytics from the tracker on each get().
 */
package app.notifications;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationProvider implements Factory<AccountsAnalytics> {
    private final Provider<AnalyticsTracker> dataProvider;

    public NotificationProvider(Provider<AnalyticsTracker> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static NotificationProvider create(Provider<AnalyticsTracker> dataProvider) {
        return new NotificationProvider(dataProvider);
    }

    /**
     * Shared by get() and by callers that already hold a tracker; it only calls the constructor.
     */
    public static AccountsAnalytics newInstance(AnalyticsTracker dataProvider) {
        return new AccountsAnalytics(dataProvider);
    }

    @Override
    public AccountsAnalytics get() {
        return newInstance(dataProvider.get());
    }
}
