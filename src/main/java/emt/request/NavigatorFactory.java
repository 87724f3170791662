/*
 * Dagger factory for EmtRequestAnalytics: get() takes an AnalyticsTracker from its provider and
 * wraps it in a new EmtRequestAnalytics on every call.
 */
package emt.request;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<EmtRequestAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public NavigatorFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static NavigatorFactory create(Provider<AnalyticsTracker> provider) {
        return new NavigatorFactory(provider);
    }

    /**
     * Builds directly from a tracker, without a provider.
     */
    public static EmtRequestAnalytics newInstance(AnalyticsTracker tracker) {
        return new EmtRequestAnalytics(tracker);
    }

    @Override
    public EmtRequestAnalytics get() {
        return newInstance(this.provider.get());
    }
}
