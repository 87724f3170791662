/*
 * Injection factory for UpdatePasswordAnalytics: each get() call fetches an AnalyticsTracker from
 * the provider and wraps it in a newly constructed UpdatePasswordAnalytics. The static methods
 * allow building without a provider.
 */
package app.factory2;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportFactory implements Factory<UpdatePasswordAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public ReportFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static ReportFactory create(Provider<AnalyticsTracker> provider) {
        return new ReportFactory(provider);
    }

    public static UpdatePasswordAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new UpdatePasswordAnalytics(analyticsTracker);
    }

    @Override public UpdatePasswordAnalytics get() {
        return newInstance(provider.get());
    }
}
