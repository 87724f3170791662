/*
 * Builds a BiometricsUtil from an Android Context, a PreferenceStore, a KeyStoreManager, an
 * OAuthStateManager and FeatureFlags. Each get() resolves all five providers and constructs a
 * separate BiometricsUtil. That type is consumed by AccountSessionFactory and SessionFactory's
 * neighbour SessionStateFactory in this package.
 */
package app.biometrics;

import android.content.Context;

import app.config3.FeatureFlags;

import app.preferences.PreferenceStore;

import app.security.keystore.KeyStoreManager;

import auth.oauth.OAuthStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<BiometricsUtil> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<KeyStoreManager> keyStoreManagerProvider;
    /**
     * Holds the OAuthStateManager provider despite its name, and the field below holds
     * FeatureFlags rather than a logger. Going by type, they fill the fourth and fifth constructor
     * arguments.
     */
    private final Provider<OAuthStateManager> clockProvider;
    private final Provider<FeatureFlags> loggerProvider;

    public SessionFactory(Provider<Context> contextProvider, Provider<PreferenceStore> preferencesProvider, Provider<KeyStoreManager> keyStoreManagerProvider, Provider<OAuthStateManager> clockProvider, Provider<FeatureFlags> loggerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.keyStoreManagerProvider = keyStoreManagerProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionFactory create(Provider<Context> contextProvider, Provider<PreferenceStore> preferencesProvider, Provider<KeyStoreManager> keyStoreManagerProvider, Provider<OAuthStateManager> clockProvider, Provider<FeatureFlags> loggerProvider) {
        return new SessionFactory(contextProvider, preferencesProvider, keyStoreManagerProvider, clockProvider, loggerProvider);
    }

    /**
     * Builds from ready instances. The five parameter types all differ, so swapped arguments do
     * not compile.
     */
    public static BiometricsUtil newInstance(Context context, PreferenceStore preferenceStore, KeyStoreManager keyStoreManager, OAuthStateManager oAuthStateManager, FeatureFlags featureFlags) {
        return new BiometricsUtil(context, preferenceStore, keyStoreManager, oAuthStateManager, featureFlags);
    }

    @Override // dagger.internal.Factory
    public BiometricsUtil get() {
        // Resolves the providers left to right. The Context is asked first, so a failure there
        // leaves the other four unasked.
        return newInstance(this.contextProvider.get(), this.preferencesProvider.get(), this.keyStoreManagerProvider.get(), this.clockProvider.get(), this.loggerProvider.get());
    }
}
