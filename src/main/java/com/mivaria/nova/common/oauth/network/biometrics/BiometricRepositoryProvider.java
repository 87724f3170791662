/*
 * Dagger factory that builds a new BiometricRepository on each get from two providers, the
 * biometric api holder and a TokenCache, resolving both again on every call; newInstance builds it
 * from objects already resolved.
 */
package com.mivaria.nova.common.oauth.network.biometrics;

import app.biometric.BiometricRepository;
import app.auth3.TokenCache;

public final class BiometricRepositoryProvider implements dagger.internal.Factory<BiometricRepository> {

    private final javax.inject.Provider<BiometricAuthApi.BiometricAuthApiHolder> apiProvider;

    /**
     * Supplies the TokenCache passed as the repository's second argument.
     */
    private final javax.inject.Provider<TokenCache> sessionStoreProvider;

    public BiometricRepositoryProvider(javax.inject.Provider<BiometricAuthApi.BiometricAuthApiHolder> apiProvider,
        javax.inject.Provider<TokenCache> sessionStoreProvider) {
        this.apiProvider = apiProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static BiometricRepositoryProvider create(
        javax.inject.Provider<BiometricAuthApi.BiometricAuthApiHolder> apiProvider,
        javax.inject.Provider<TokenCache> sessionStoreProvider) {
        return new BiometricRepositoryProvider(apiProvider, sessionStoreProvider);
    }

    public static BiometricRepository newInstance(BiometricAuthApi.BiometricAuthApiHolder api,
        TokenCache sessionStore) {
        return new BiometricRepository(api, sessionStore);
    }

    @Override
    public BiometricRepository get() {
        // The api holder is fetched before the TokenCache, matching the constructor order.
        return newInstance(apiProvider.get(), sessionStoreProvider.get());
    }
}
