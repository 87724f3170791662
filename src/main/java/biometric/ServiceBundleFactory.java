/*
 * Builds a BiometricPresenter from nine dependencies: OAuth state, MarvelAuthState, the biometric
 * repository, key store access, device info, biometric analytics, BiometricsUtil, error texts and
 * feature flags. create or the constructor stores the providers, and they are resolved only when
 * get() runs, once each per call. newInstance then passes the values to the presenter constructor
 * in the same order, so each call yields a distinct presenter.
 */
package biometric;

import app.auth.model.MarvelAuthState;
import app.biometric.BiometricRepository;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;
import app.security.keystore.KeyStoreManager;
import auth.oauth.OAuthStateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<BiometricPresenter> {
    /**
     * contextProvider supplies the OAuthStateManager and configProvider supplies the
     * MarvelAuthState. In newInstance the parameter names auth2Service and auth2ExtService keep
     * the two apart.
     */
    private final Provider<OAuthStateManager> contextProvider;
    private final Provider<MarvelAuthState> configProvider;
    private final Provider<BiometricRepository> transferProvider;
    /**
     * cacheProvider and cryptoProvider hold the KeyStoreManager and the DeviceInfo, passed as the
     * fourth and fifth arguments.
     */
    private final Provider<KeyStoreManager> cacheProvider;
    private final Provider<DeviceInfo> cryptoProvider;
    /**
     * settingsProvider holds BiometricAnalytics, the type that VaultClientFactory builds from an
     * AnalyticsTracker.
     */
    private final Provider<BiometricAnalytics> settingsProvider;
    private final Provider<BiometricsUtil> parserProvider;
    private final Provider<ErrorDictionary> accountProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;

    public ServiceBundleFactory(Provider<OAuthStateManager> provider, Provider<MarvelAuthState> provider2, Provider<BiometricRepository> provider3, Provider<KeyStoreManager> provider4, Provider<DeviceInfo> provider5, Provider<BiometricAnalytics> provider6, Provider<BiometricsUtil> provider7, Provider<ErrorDictionary> provider8, Provider<FeatureFlags> provider9) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.transferProvider = provider3;
        this.cacheProvider = provider4;
        this.cryptoProvider = provider5;
        this.settingsProvider = provider6;
        this.parserProvider = provider7;
        this.accountProvider = provider8;
        this.featureFlagsProvider = provider9;
    }

    public static ServiceBundleFactory create(Provider<OAuthStateManager> provider, Provider<MarvelAuthState> provider2, Provider<BiometricRepository> provider3, Provider<KeyStoreManager> provider4, Provider<DeviceInfo> provider5, Provider<BiometricAnalytics> provider6, Provider<BiometricsUtil> provider7, Provider<ErrorDictionary> provider8, Provider<FeatureFlags> provider9) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static BiometricPresenter newInstance(OAuthStateManager auth2Service, MarvelAuthState auth2ExtService, BiometricRepository biometricRepository, KeyStoreManager genericSecureKeyStorage, DeviceInfo deviceInfoProvider, BiometricAnalytics biometricAnalytics, BiometricsUtil biometricsUtil, ErrorDictionary errorDictionaryRepository, FeatureFlags featureFlagsRepository) {
        return new BiometricPresenter(auth2Service, auth2ExtService, biometricRepository, genericSecureKeyStorage, deviceInfoProvider, biometricAnalytics, biometricsUtil, errorDictionaryRepository, featureFlagsRepository);
    }

    @Override
    public BiometricPresenter get() {
        // All nine types differ, so when editing this call match each field to its newInstance
        // slot by type rather than by field name.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.transferProvider.get(), this.cacheProvider.get(), this.cryptoProvider.get(), this.settingsProvider.get(), this.parserProvider.get(), this.accountProvider.get(), this.featureFlagsProvider.get());
    }
}
