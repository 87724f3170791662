package emt.request;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds EmtRequestAnalytics for injection; newInstance takes a ready tracker so callers can skip
 * the factory.
 */
public final class NavigatorFactory implements b_2<EmtRequestAnalytics> {
    private final a_2<AnalyticsTracker> provider;

    public NavigatorFactory(a_2<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static NavigatorFactory create(a_2<AnalyticsTracker> provider) {
        return new NavigatorFactory(provider);
    }

    public static EmtRequestAnalytics newInstance(AnalyticsTracker tracker) {
        return new EmtRequestAnalytics(tracker);
    }

    /**
     * Each call constructs a new EmtRequestAnalytics; nothing is cached here.
     */
    @Override
    public EmtRequestAnalytics get() {
        return newInstance(this.provider.get());
    }
}
