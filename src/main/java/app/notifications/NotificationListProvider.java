package app.notifications;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Each get() asks the AccountsAnalytics provider, so every presenter receives whatever instance
 * that binding supplies, shared or new.
 */
public final class NotificationListProvider implements Factory<AccountsPresenter> {
    private final a_2<AccountsAnalytics> notificationProvider;

    public NotificationListProvider(a_2<AccountsAnalytics> notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public static NotificationListProvider create(a_2<AccountsAnalytics> notificationProvider) {
        return new NotificationListProvider(notificationProvider);
    }

    public static AccountsPresenter newInstance(AccountsAnalytics notificationProvider) {
        return new AccountsPresenter(notificationProvider);
    }

    @Override
    public AccountsPresenter get() {
        return newInstance(notificationProvider.get());
    }
}
