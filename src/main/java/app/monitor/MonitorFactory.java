/*
 * Each get() call reads one AnalyticsTracker from the stored provider and returns a fresh
 * TorbeTiaAnalytics. create builds the factory from a provider, and newInstance skips the provider
 * when a tracker is already at hand.
 */
package app.monitor;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates TorbeTiaAnalytics around a provided AnalyticsTracker.
 */
public final class MonitorFactory implements Factory<TorbeTiaAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public MonitorFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static MonitorFactory create(Provider<AnalyticsTracker> provider) {
        return new MonitorFactory(provider);
    }

    public static TorbeTiaAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new TorbeTiaAnalytics(analyticsTracker);
    }

    @Override public TorbeTiaAnalytics get() {
        return newInstance(provider.get());
    }
}
