/*
 * Builds TwoStepVerificationPNPresenter objects for Dagger from ten dependencies. The constructor
 * and create() only store the providers, so nothing is fetched before get() runs. Each get() asks
 * every provider once, in declaration order, and newInstance hands the ten results to the
 * presenter's constructor in that same order. Field names do not match the types they supply, so
 * match each field to its constructor parameter by position and type when adding or reordering a
 * dependency.
 */
package app.di.session;

import app.biometrics.BiometricDialog;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.contacts.support.HtmlTextFormatter;
import app.errors6.ErrorDictionary;
import app.network.ConnectivityChecker;
import app.twostep.TwoStepPushRepository;
import app.twostep.TwoStepVerificationAnalytics;
import app.util.ResourceStringProvider;

import cams.CamsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<TwoStepVerificationPNPresenter> {

    /**
     * Fields are listed in the presenter's parameter order: TwoStepPushRepository, CamsRepository,
     * ConnectivityChecker, ResourceStringProvider, BiometricsUtil, BiometricDialog.Builder,
     * FeatureFlags, TwoStepVerificationAnalytics, ErrorDictionary, HtmlTextFormatter.
     */
    private final Provider<TwoStepPushRepository> sessionProvider;
    private final Provider<CamsRepository> settingsProvider;
    private final Provider<ConnectivityChecker> cryptoProvider;
    private final Provider<ResourceStringProvider> clientProvider;
    private final Provider<BiometricsUtil> routerProvider;
    private final Provider<BiometricDialog.Builder> bindingProvider;
    private final Provider<FeatureFlags> analyticsProvider;
    private final Provider<TwoStepVerificationAnalytics> storageProvider;
    private final Provider<ErrorDictionary> networkProvider;
    private final Provider<HtmlTextFormatter> dispatcherProvider;

    /**
     * Stores the providers without calling them, so building the factory creates no dependencies.
     * Null providers are not checked here; one would fail with a NullPointerException only when
     * get() calls it.
     */
    public ScreenFactory(Provider<TwoStepPushRepository> sessionProvider
            , Provider<CamsRepository> settingsProvider
            , Provider<ConnectivityChecker> cryptoProvider
            , Provider<ResourceStringProvider> clientProvider
            , Provider<BiometricsUtil> routerProvider
            , Provider<BiometricDialog.Builder> bindingProvider
            , Provider<FeatureFlags> analyticsProvider
            , Provider<TwoStepVerificationAnalytics> storageProvider
            , Provider<ErrorDictionary> networkProvider
            , Provider<HtmlTextFormatter> dispatcherProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.cryptoProvider = cryptoProvider;
        this.clientProvider = clientProvider;
        this.routerProvider = routerProvider;
        this.bindingProvider = bindingProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static entry point with the same effect as the constructor. It does no caching, so each call
     * returns a separate factory.
     */
    public static ScreenFactory create(Provider<TwoStepPushRepository> sessionProvider
            , Provider<CamsRepository> settingsProvider
            , Provider<ConnectivityChecker> cryptoProvider
            , Provider<ResourceStringProvider> clientProvider
            , Provider<BiometricsUtil> routerProvider
            , Provider<BiometricDialog.Builder> bindingProvider
            , Provider<FeatureFlags> analyticsProvider
            , Provider<TwoStepVerificationAnalytics> storageProvider
            , Provider<ErrorDictionary> networkProvider
            , Provider<HtmlTextFormatter> dispatcherProvider) {
        return new ScreenFactory(sessionProvider, settingsProvider, cryptoProvider, clientProvider, routerProvider, bindingProvider, analyticsProvider, storageProvider, networkProvider, dispatcherProvider);
    }

    /**
     * Builds a presenter from instances already in hand without touching any provider. Arguments
     * must follow the constructor's positional order.
     */
    public static TwoStepVerificationPNPresenter newInstance(TwoStepPushRepository session
            , CamsRepository settings
            , ConnectivityChecker crypto
            , ResourceStringProvider client
            , BiometricsUtil router
            , BiometricDialog.Builder binding
            , FeatureFlags analytics
            , TwoStepVerificationAnalytics storage
            , ErrorDictionary network
            , HtmlTextFormatter dispatcher) {
        return new TwoStepVerificationPNPresenter(session, settings, crypto, client, router, binding, analytics, storage, network, dispatcher);
    }

    @Override
    public TwoStepVerificationPNPresenter get() {
        // The ten provider calls run left to right. If one throws, the later providers are not
        // called and no presenter is built. Every call yields a new presenter.
        return newInstance(sessionProvider.get(), settingsProvider.get(), cryptoProvider.get(), clientProvider.get(), routerProvider.get(), bindingProvider.get(), analyticsProvider.get(), storageProvider.get(), networkProvider.get(), dispatcherProvider.get());
    }
}
