/*
 * Dagger factory for CardLockUnlockService, which needs a CardLockUnlockApi.ApiProvider and an
 * ErrorDictionary. Each get call resolves the API provider first and the dictionary second, then
 * builds a new service, so nothing is shared between calls.
 */
package com.mivaria.nova.details.credit.lockunlockcard.network;

import app.errors6.ErrorDictionary;
import app.navigation2.CardLockUnlockService;

public final class CardLockUnlockServiceProvider implements dagger.internal.Factory<CardLockUnlockService> {
    private final javax.inject.Provider<CardLockUnlockApi.ApiProvider> apiProvider;
    /**
     * Supplies the ErrorDictionary passed as the service's second constructor argument.
     */
    private final javax.inject.Provider<ErrorDictionary> clientProvider;

    public CardLockUnlockServiceProvider(javax.inject.Provider<CardLockUnlockApi.ApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static CardLockUnlockServiceProvider create(javax.inject.Provider<CardLockUnlockApi.ApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        return new CardLockUnlockServiceProvider(apiProvider, clientProvider);
    }

    /**
     * Builds the service from resolved dependencies. The argument order must match the
     * CardLockUnlockService constructor.
     */
    public static CardLockUnlockService newInstance(CardLockUnlockApi.ApiProvider api, ErrorDictionary errorDictionary) {
        return new CardLockUnlockService(api, errorDictionary);
    }

    @Override
    public CardLockUnlockService get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
