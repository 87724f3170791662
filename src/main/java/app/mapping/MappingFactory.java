package app.mapping;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class MappingFactory implements b_2<CvvAnalytics> {

    private final a_2<AnalyticsTracker> cvvAnalyticsTracker;

    /**
     * Each call builds a new CvvAnalytics around the tracker the provider returns at that moment.
     */
    @Override
    public CvvAnalytics get() {
        return newInstance(cvvAnalyticsTracker.get());
    }

    public MappingFactory(a_2<AnalyticsTracker> cvvAnalyticsTracker) {
        this.cvvAnalyticsTracker = cvvAnalyticsTracker;
    }

    public static MappingFactory create(a_2<AnalyticsTracker> cvvAnalyticsTracker) {
        return new MappingFactory(cvvAnalyticsTracker);
    }

    /**
     * No null check on the tracker.
     */
    public static CvvAnalytics newInstance(AnalyticsTracker cvvAnalyticsTracker) {
        return new CvvAnalytics(cvvAnalyticsTracker);
    }
}
