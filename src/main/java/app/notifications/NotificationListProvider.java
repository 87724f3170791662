/*
 * Dagger factory for AccountsPresenter: it holds a Provider of AccountsAnalytics, and each get()
 * resolves the analytics object and constructs a new presenter from it.
 */
package app.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationListProvider implements Factory<AccountsPresenter> {
    private final Provider<AccountsAnalytics> notificationProvider;

    public NotificationListProvider(Provider<AccountsAnalytics> notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public static NotificationListProvider create(Provider<AccountsAnalytics> notificationProvider) {
        return new NotificationListProvider(notificationProvider);
    }

    /**
     * Static path for callers that already hold a resolved AccountsAnalytics.
     */
    public static AccountsPresenter newInstance(AccountsAnalytics notificationProvider) {
        return new AccountsPresenter(notificationProvider);
    }

    @Override
    public AccountsPresenter get() {
        return newInstance(notificationProvider.get());
    }
}
