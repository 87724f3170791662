package emt.register;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Provides EmtRegistrationAnalytics built on the AnalyticsTracker from the injected provider.
 */
public final class ConfigProvider implements b_2<EmtRegistrationAnalytics> {

    private final a_2<AnalyticsTracker> analyticsProvider;

    public ConfigProvider(a_2<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static ConfigProvider create(a_2<AnalyticsTracker> analyticsProvider) {
        return new ConfigProvider(analyticsProvider);
    }

    public static EmtRegistrationAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new EmtRegistrationAnalytics(analyticsTracker);
    }

    /**
     * Constructs a new analytics object per call and fetches the tracker again each time.
     */
    @Override
    public EmtRegistrationAnalytics get() {
        return newInstance(this.analyticsProvider.get());
    }
}
