/*
 * Supplies CvvAnalytics objects wrapping an AnalyticsTracker. get reads the tracker provider and
 * builds a new CvvAnalytics on each call, and newInstance does the same from a tracker the caller
 * already has.
 */
package app.mapping;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MappingFactory implements Factory<CvvAnalytics> {

    private final Provider<AnalyticsTracker> cvvAnalyticsTracker;

    @Override
    public CvvAnalytics get() {
        return newInstance(cvvAnalyticsTracker.get());
    }

    public MappingFactory(Provider<AnalyticsTracker> cvvAnalyticsTracker) {
        this.cvvAnalyticsTracker = cvvAnalyticsTracker;
    }

    public static MappingFactory create(Provider<AnalyticsTracker> cvvAnalyticsTracker) {
        return new MappingFactory(cvvAnalyticsTracker);
    }

    public static CvvAnalytics newInstance(AnalyticsTracker cvvAnalyticsTracker) {
        return new CvvAnalytics(cvvAnalyticsTracker);
    }
}
