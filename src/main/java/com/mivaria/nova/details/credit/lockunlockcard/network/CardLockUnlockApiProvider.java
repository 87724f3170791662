/*
 * Dagger factory that wraps an EnvironmentClientFactory, fetched from an injected provider, in a
 * new CardLockUnlockApi.ApiProvider on every get call.
 */
package com.mivaria.nova.details.credit.lockunlockcard.network;

import app.network4.EnvironmentClientFactory;

public final class CardLockUnlockApiProvider implements dagger.internal.Factory<CardLockUnlockApi.ApiProvider> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofit;

    public CardLockUnlockApiProvider(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CardLockUnlockApiProvider create(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        return new CardLockUnlockApiProvider(retrofit);
    }

    /**
     * Builds the wrapper for callers that already hold a resolved EnvironmentClientFactory. get
     * delegates here after resolving its provider.
     */
    public static CardLockUnlockApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
        return new CardLockUnlockApi.ApiProvider(retrofit);
    }

    @Override
    public CardLockUnlockApi.ApiProvider get() {
        return newInstance(retrofit.get());
    }
}
