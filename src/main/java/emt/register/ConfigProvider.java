/*
 * Supplies EmtRegistrationAnalytics: get() resolves the AnalyticsTracker Provider and passes the
 * tracker to newInstance, which wraps it in a new analytics object on every call.
 */
package emt.register;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigProvider implements Factory<EmtRegistrationAnalytics> {

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * The constructor only stores the Provider; the tracker is not fetched until get() runs.
     */
    public ConfigProvider(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static ConfigProvider create(Provider<AnalyticsTracker> analyticsProvider) {
        return new ConfigProvider(analyticsProvider);
    }

    public static EmtRegistrationAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new EmtRegistrationAnalytics(analyticsTracker);
    }

    @Override
    public EmtRegistrationAnalytics get() {
        return newInstance(this.analyticsProvider.get());
    }
}
