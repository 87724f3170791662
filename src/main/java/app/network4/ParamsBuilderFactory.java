/*
 * Dagger factory that builds a new GenericErrorReporter on each get() around the AnalyticsTracker
 * from its provider.
 */
package app.network4;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsBuilderFactory implements Factory<GenericErrorReporter> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ParamsBuilderFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public GenericErrorReporter get() {
        return newInstance(analyticsTrackerProvider.get());
    }

    public static ParamsBuilderFactory create(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ParamsBuilderFactory(analyticsTrackerProvider);
    }

    /**
     * Static construction from an already-resolved tracker, for generated code that holds the
     * dependency itself rather than a provider.
     */
    public static GenericErrorReporter newInstance(AnalyticsTracker analyticsTracker) {
        return new GenericErrorReporter(analyticsTracker);
    }
}
