package com.mivaria.nova.details.credit.lockunlockcard.network;

import app.errors6.ErrorDictionary;
import app.navigation2.CardLockUnlockService;

/**
 * Each get() builds a new CardLockUnlockService, so two calls give two separate services.
 */
public final class CardLockUnlockServiceProvider implements mp.b_2<CardLockUnlockService> {
    private final uq.a_2<CardLockUnlockApi.ApiProvider> apiProvider;
    private final uq.a_2<ErrorDictionary> clientProvider;

    public CardLockUnlockServiceProvider(uq.a_2<CardLockUnlockApi.ApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static CardLockUnlockServiceProvider create(uq.a_2<CardLockUnlockApi.ApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        return new CardLockUnlockServiceProvider(apiProvider, clientProvider);
    }

    /**
     * The API provider comes first and the ErrorDictionary second, as the CardLockUnlockService
     * constructor takes them. clientProvider supplies the dictionary.
     */
    public static CardLockUnlockService newInstance(CardLockUnlockApi.ApiProvider api, ErrorDictionary errorDictionary) {
        return new CardLockUnlockService(api, errorDictionary);
    }

    @Override
    public CardLockUnlockService get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
