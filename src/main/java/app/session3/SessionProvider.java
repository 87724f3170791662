/*
 * Dagger factory for FeatureFlagSettings: it stores Providers for PreferenceStore and
 * ResourceStringProvider, and each get() resolves both and builds a new settings object through
 * newInstance.
 */
package app.session3;

import app.preferences.PreferenceStore;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProvider implements Factory<FeatureFlagSettings> {
    /**
     * sessionProvider holds the PreferenceStore and tokenProvider holds the
     * ResourceStringProvider; they are passed to the constructor in that order.
     */
    private final Provider<PreferenceStore> sessionProvider;
    private final Provider<ResourceStringProvider> tokenProvider;

    public SessionProvider(Provider<PreferenceStore> sessionProvider, Provider<ResourceStringProvider> tokenProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SessionProvider create(Provider<PreferenceStore> sessionProvider, Provider<ResourceStringProvider> tokenProvider) {
        return new SessionProvider(sessionProvider, tokenProvider);
    }

    public static FeatureFlagSettings newInstance(PreferenceStore sessionProvider, ResourceStringProvider tokenProvider) {
        return new FeatureFlagSettings(sessionProvider, tokenProvider);
    }

    @Override
    public FeatureFlagSettings get() {
        // Both Providers are queried again on every call.
        return newInstance(sessionProvider.get(), tokenProvider.get());
    }
}
