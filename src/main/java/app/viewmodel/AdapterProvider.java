/*
 * Dagger factory that builds TransfersHomeAnalytics from one AnalyticsTracker provider. get()
 * fetches the tracker on each call and passes it to createInstance, so every call yields a new
 * analytics object.
 */
package app.viewmodel;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdapterProvider implements Factory<TransfersHomeAnalytics> {
    private final Provider<AnalyticsTracker> adaptersProvider;

    public AdapterProvider(Provider<AnalyticsTracker> adaptersProvider) {
        this.adaptersProvider = adaptersProvider;
    }

    public static AdapterProvider create(Provider<AnalyticsTracker> adaptersProvider) {
        return new AdapterProvider(adaptersProvider);
    }

    /**
     * Builds the object directly when the tracker is already at hand, bypassing the provider.
     */
    public static TransfersHomeAnalytics createInstance(AnalyticsTracker adaptersProvider) {
        return new TransfersHomeAnalytics(adaptersProvider);
    }

    @Override
    public TransfersHomeAnalytics get() {
        return createInstance(adaptersProvider.get());
    }
}
