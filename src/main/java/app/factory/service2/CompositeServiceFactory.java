/*
 * Builds ThemePresenter instances from a PreferenceStore, a ProfileThemeAnalytics and a
 * ThemeResolver. ProfileThemeAnalytics is the type that ServiceFactory in this package produces.
 * get() resolves the three providers in field order and passes them to newInstance, which calls
 * the ThemePresenter constructor positionally. create wraps the constructor, and newInstance can
 * be used with dependencies that are already built.
 */
package app.factory.service2;

import app.context.ThemeResolver;

import app.preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeServiceFactory implements Factory<ThemePresenter> {
    private final Provider<PreferenceStore> gatewayProvider;

    private final Provider<ProfileThemeAnalytics> dependencyProvider;

    private final Provider<ThemeResolver> storageProvider;

    public CompositeServiceFactory(Provider<PreferenceStore> gatewayProvider,
                                   Provider<ProfileThemeAnalytics> dependencyProvider,
                                   Provider<ThemeResolver> storageProvider) {
        this.gatewayProvider = gatewayProvider;
        this.dependencyProvider = dependencyProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ThemePresenter get() {
        // A new ThemePresenter is returned on every call, so any sharing comes only from the
        // providers.
        return newInstance(gatewayProvider.get(), dependencyProvider.get(), storageProvider.get());
    }

    public static CompositeServiceFactory create(Provider<PreferenceStore> gatewayProvider,
                                                 Provider<ProfileThemeAnalytics> dependencyProvider,
                                                 Provider<ThemeResolver> storageProvider) {
        return new CompositeServiceFactory(gatewayProvider, dependencyProvider, storageProvider);
    }

    public static ThemePresenter newInstance(PreferenceStore gateway,
                                             ProfileThemeAnalytics dependency,
                                             ThemeResolver storage) {
        // Here gateway is the PreferenceStore, dependency the ProfileThemeAnalytics and storage
        // the ThemeResolver, matching the ThemePresenter constructor order.
        return new ThemePresenter(gateway, dependency, storage);
    }
}
