package biometric;

import app.auth.model.MarvelAuthState;
import app.biometric.BiometricRepository;
import app.biometrics.BiometricsUtil;
import app.config3.FeatureFlags;
import app.device.DeviceInfo;
import app.errors6.ErrorDictionary;
import app.security.keystore.KeyStoreManager;
import auth.oauth.OAuthStateManager;
import mp.b_2;
import uq.a_2;

/**
 * Builds BiometricPresenter from nine dependencies. The field names do not match their types
 * (contextProvider holds OAuthStateManager, cryptoProvider holds DeviceInfo), so match by type.
 */
public final class ServiceBundleFactory implements b_2<BiometricPresenter> {
    private final a_2<OAuthStateManager> contextProvider;
    private final a_2<MarvelAuthState> configProvider;
    private final a_2<BiometricRepository> transferProvider;
    private final a_2<KeyStoreManager> cacheProvider;
    private final a_2<DeviceInfo> cryptoProvider;
    private final a_2<BiometricAnalytics> settingsProvider;
    private final a_2<BiometricsUtil> parserProvider;
    private final a_2<ErrorDictionary> accountProvider;
    private final a_2<FeatureFlags> featureFlagsProvider;

    public ServiceBundleFactory(a_2<OAuthStateManager> provider, a_2<MarvelAuthState> provider2, a_2<BiometricRepository> provider3, a_2<KeyStoreManager> provider4, a_2<DeviceInfo> provider5, a_2<BiometricAnalytics> provider6, a_2<BiometricsUtil> provider7, a_2<ErrorDictionary> provider8, a_2<FeatureFlags> provider9) {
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

    public static ServiceBundleFactory create(a_2<OAuthStateManager> provider, a_2<MarvelAuthState> provider2, a_2<BiometricRepository> provider3, a_2<KeyStoreManager> provider4, a_2<DeviceInfo> provider5, a_2<BiometricAnalytics> provider6, a_2<BiometricsUtil> provider7, a_2<ErrorDictionary> provider8, a_2<FeatureFlags> provider9) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Argument order must follow the BiometricPresenter constructor. All nine types differ, so a
     * misordering fails to compile.
     */
    public static BiometricPresenter newInstance(OAuthStateManager auth2Service, MarvelAuthState auth2ExtService, BiometricRepository biometricRepository, KeyStoreManager genericSecureKeyStorage, DeviceInfo deviceInfoProvider, BiometricAnalytics biometricAnalytics, BiometricsUtil biometricsUtil, ErrorDictionary errorDictionaryRepository, FeatureFlags featureFlagsRepository) {
        return new BiometricPresenter(auth2Service, auth2ExtService, biometricRepository, genericSecureKeyStorage, deviceInfoProvider, biometricAnalytics, biometricsUtil, errorDictionaryRepository, featureFlagsRepository);
    }

    @Override
    public BiometricPresenter get() {
        // Reads each field once, in constructor order, and returns a new presenter on every call.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.transferProvider.get(), this.cacheProvider.get(), this.cryptoProvider.get(), this.settingsProvider.get(), this.parserProvider.get(), this.accountProvider.get(), this.featureFlagsProvider.get());
    }
}
