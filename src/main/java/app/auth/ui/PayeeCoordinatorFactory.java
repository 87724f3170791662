/*
 * Supplies BiometricLoginPresenter instances through Dagger's Factory interface. Five providers
 * are captured at construction. Each get() call pulls one value from every provider in field order
 * and hands them to newInstance, which passes them positionally to the presenter constructor.
 * create is a static shortcut for the constructor. newInstance builds a presenter straight from
 * ready-made dependencies, with no providers involved.
 */
package app.auth.ui;

import app.biometrics.BiometricsAnalytics;
import app.biometrics.BiometricsUtil;
import app.errors6.ErrorDictionary;
import app.util.ResourceStringProvider;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayeeCoordinatorFactory implements Factory<BiometricLoginPresenter> {
    /**
     * Dependencies are kept as Provider objects rather than values, so nothing is looked up until
     * get() runs.
     */
    private final Provider<OAuthStateManager> settingsProvider;

    private final Provider<BiometricsUtil> presenterProvider;

    private final Provider<BiometricsAnalytics> mapperProvider;

    private final Provider<ResourceStringProvider> timerProvider;

    private final Provider<ErrorDictionary> trackerProvider;

    public PayeeCoordinatorFactory(Provider<OAuthStateManager> settingsProvider,
                                   Provider<BiometricsUtil> presenterProvider,
                                   Provider<BiometricsAnalytics> mapperProvider,
                                   Provider<ResourceStringProvider> timerProvider,
                                   Provider<ErrorDictionary> trackerProvider) {
        this.settingsProvider = settingsProvider;
        this.presenterProvider = presenterProvider;
        this.mapperProvider = mapperProvider;
        this.timerProvider = timerProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public BiometricLoginPresenter get() {
        // A new presenter is built on every call and nothing is cached here; whether the
        // dependencies are shared between presenters depends only on what each provider returns.
        return newInstance(settingsProvider.get(), presenterProvider.get(), mapperProvider.get(), timerProvider.get(), trackerProvider.get());
    }

    public static PayeeCoordinatorFactory create(Provider<OAuthStateManager> settingsProvider,
                                                 Provider<BiometricsUtil> presenterProvider,
                                                 Provider<BiometricsAnalytics> mapperProvider,
                                                 Provider<ResourceStringProvider> timerProvider,
                                                 Provider<ErrorDictionary> trackerProvider) {
        return new PayeeCoordinatorFactory(settingsProvider, presenterProvider, mapperProvider, timerProvider, trackerProvider);
    }

    public static BiometricLoginPresenter newInstance(OAuthStateManager settings,
                                                      BiometricsUtil presenter,
                                                      BiometricsAnalytics mapper,
                                                      ResourceStringProvider timer,
                                                      ErrorDictionary tracker) {
        // Argument order must match the BiometricLoginPresenter constructor. Here settings is the
        // OAuthStateManager, presenter the BiometricsUtil, mapper the BiometricsAnalytics, timer
        // the ResourceStringProvider and tracker the ErrorDictionary.
        return new BiometricLoginPresenter(settings, presenter, mapper, timer, tracker);
    }
}
