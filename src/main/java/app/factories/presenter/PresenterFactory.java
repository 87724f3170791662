/*
 * Builds a HelpIconTracker from one AnalyticsTracker provider. The provider is resolved on each
 * get(), and a new tracker is created every time.
 */
package app.factories.presenter;

import dagger.internal.Factory;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<HelpIconTracker> {
    private final Provider<AnalyticsTracker> dataSource;

    public PresenterFactory(Provider<AnalyticsTracker> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The result is a Provider<HelpIconTracker>, which is the type DualPresenterFactory expects
     * for its first argument.
     */
    public static PresenterFactory create(Provider<AnalyticsTracker> dataSource) {
        return new PresenterFactory(dataSource);
    }

    public static HelpIconTracker newInstance(AnalyticsTracker analyticsTracker){
        return new HelpIconTracker(analyticsTracker);
    }

    @Override
    public HelpIconTracker get() {
        // Each call resolves the provider once and wraps the result in a new tracker.
        return newInstance(dataSource.get());
    }
}
