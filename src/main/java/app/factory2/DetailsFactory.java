/*
 * Injection factory for PasswordAnalytics; get() reads the AnalyticsTracker provider and builds a
 * new PasswordAnalytics with it. SessionFactory takes PasswordAnalytics through a provider, which
 * this factory can fill.
 */
package app.factory2;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailsFactory implements Factory<PasswordAnalytics> {
    private final Provider<AnalyticsTracker> provider;

    public DetailsFactory(Provider<AnalyticsTracker> provider) {
        this.provider = provider;
    }

    public static DetailsFactory create(Provider<AnalyticsTracker> provider) {
        return new DetailsFactory(provider);
    }

    public static PasswordAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new PasswordAnalytics(analyticsTracker);
    }

    @Override public PasswordAnalytics get() {
        return newInstance(provider.get());
    }
}
