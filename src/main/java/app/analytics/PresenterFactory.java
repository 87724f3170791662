/*
 * Supplies AccountsAnalyticsTracker objects through Dagger's Factory interface: get() takes an
 * AnalyticsTracker from the stored provider and passes it to wrap, which builds a new tracker
 * around it.
 */
package app.analytics;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<AccountsAnalyticsTracker> {

    private final Provider<AnalyticsTracker> provider;

    public PresenterFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<AnalyticsTracker> provider) {
        return new PresenterFactory(provider);
    }

    /**
     * Invokes the {@code AccountsAnalyticsTracker} constructor.
     */
    public static AccountsAnalyticsTracker wrap(AnalyticsTracker analytics) {
        return new AccountsAnalyticsTracker(analytics);
    }

    @Override
    public AccountsAnalyticsTracker get() {
        // The provider is asked again on every call, so each tracker wraps whatever
        // AnalyticsTracker the provider returns at that moment.
        return wrap(provider.get());
    }
}
