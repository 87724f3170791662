/*
 * Builds ProfileThemeAnalytics from an AnalyticsTracker provider. Each get() resolves the tracker
 * and returns a new instance. The result is one of the three inputs that CompositeServiceFactory
 * in this package takes to build a ThemePresenter.
 */
package app.factory.service2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<ProfileThemeAnalytics> {
    private final Provider<AnalyticsTracker> clientProvider;

    public ServiceFactory(Provider<AnalyticsTracker> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public ProfileThemeAnalytics get() {
        return newInstance(clientProvider.get());
    }

    public static ServiceFactory create(Provider<AnalyticsTracker> clientProvider) {
        return new ServiceFactory(clientProvider);
    }

    public static ProfileThemeAnalytics newInstance(AnalyticsTracker client) {
        return new ProfileThemeAnalytics(client);
    }
}
