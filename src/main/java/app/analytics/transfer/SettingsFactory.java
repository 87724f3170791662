/*
 * Injection factory that wraps the provided AnalyticsTracker in a new TransferStartAnalytics on
 * each get() call. create builds the factory, and newInstance builds the analytics object
 * directly.
 */
package app.analytics.transfer;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<TransferStartAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public SettingsFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static SettingsFactory create(Provider<AnalyticsTracker> provider) {
        return new SettingsFactory(provider);
    }

    public static TransferStartAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new TransferStartAnalytics(analyticsTracker);
    }

    @Override public TransferStartAnalytics get() {
        return newInstance(provider.get());
    }
}
