package app.session3;

import app.preferences.PreferenceStore;

import app.util.ResourceStringProvider;

import dagger.internal.Factory;

import uq.a_2;

/**
 * Builds a new FeatureFlagSettings on every get() and caches nothing. Any sharing of one instance
 * must come from how this binding is scoped.
 */
public final class SessionProvider implements Factory<FeatureFlagSettings> {
    private final a_2<PreferenceStore> sessionProvider;
    private final a_2<ResourceStringProvider> tokenProvider;

    public SessionProvider(a_2<PreferenceStore> sessionProvider, a_2<ResourceStringProvider> tokenProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SessionProvider create(a_2<PreferenceStore> sessionProvider, a_2<ResourceStringProvider> tokenProvider) {
        return new SessionProvider(sessionProvider, tokenProvider);
    }

    public static FeatureFlagSettings newInstance(PreferenceStore sessionProvider, ResourceStringProvider tokenProvider) {
        return new FeatureFlagSettings(sessionProvider, tokenProvider);
    }

    @Override
    public FeatureFlagSettings get() {
        // The PreferenceStore is resolved first, then the ResourceStringProvider, matching the
        // constructor's parameter order.
        return newInstance(sessionProvider.get(), tokenProvider.get());
    }
}
