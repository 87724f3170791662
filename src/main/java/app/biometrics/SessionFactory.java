package app.biometrics;

import android.content.Context;

import app.config3.FeatureFlags;

import app.preferences.PreferenceStore;

import app.security.keystore.KeyStoreManager;

import auth.oauth.OAuthStateManager;

import mp.b_2;

import uq.a_2;

/**
 * Assembles a BiometricsUtil from five dependencies. None of them is resolved until get() runs, so
 * creating this factory touches none of them.
 */
public final class SessionFactory implements b_2<BiometricsUtil> {
    private final a_2<Context> contextProvider;
    private final a_2<PreferenceStore> preferencesProvider;
    private final a_2<KeyStoreManager> keyStoreManagerProvider;
    /**
     * This supplies the OAuthStateManager, and loggerProvider below supplies FeatureFlags.
     */
    private final a_2<OAuthStateManager> clockProvider;
    private final a_2<FeatureFlags> loggerProvider;

    public SessionFactory(a_2<Context> contextProvider, a_2<PreferenceStore> preferencesProvider, a_2<KeyStoreManager> keyStoreManagerProvider, a_2<OAuthStateManager> clockProvider, a_2<FeatureFlags> loggerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.keyStoreManagerProvider = keyStoreManagerProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    public static SessionFactory create(a_2<Context> contextProvider, a_2<PreferenceStore> preferencesProvider, a_2<KeyStoreManager> keyStoreManagerProvider, a_2<OAuthStateManager> clockProvider, a_2<FeatureFlags> loggerProvider) {
        return new SessionFactory(contextProvider, preferencesProvider, keyStoreManagerProvider, clockProvider, loggerProvider);
    }

    public static BiometricsUtil newInstance(Context context, PreferenceStore preferenceStore, KeyStoreManager keyStoreManager, OAuthStateManager oAuthStateManager, FeatureFlags featureFlags) {
        return new BiometricsUtil(context, preferenceStore, keyStoreManager, oAuthStateManager, featureFlags);
    }

    @Override // mp.b_2
    public BiometricsUtil get() {
        // Arguments follow newInstance's order: context, preferences, key store, OAuth state,
        // feature flags.
        return newInstance(this.contextProvider.get(), this.preferencesProvider.get(), this.keyStoreManagerProvider.get(), this.clockProvider.get(), this.loggerProvider.get());
    }
}
