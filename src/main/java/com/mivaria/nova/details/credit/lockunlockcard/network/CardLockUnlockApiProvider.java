package com.mivaria.nova.details.credit.lockunlockcard.network;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() takes the client factory from retrofit and builds a new
 * CardLockUnlockApi.ApiProvider, so nothing is cached here.
 */
public final class CardLockUnlockApiProvider implements mp.b_2<CardLockUnlockApi.ApiProvider> {
    private final uq.a_2<EnvironmentClientFactory> retrofit;

    public CardLockUnlockApiProvider(uq.a_2<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CardLockUnlockApiProvider create(uq.a_2<EnvironmentClientFactory> retrofit) {
        return new CardLockUnlockApiProvider(retrofit);
    }

    public static CardLockUnlockApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
        return new CardLockUnlockApi.ApiProvider(retrofit);
    }

    @Override
    public CardLockUnlockApi.ApiProvider get() {
        return newInstance(retrofit.get());
    }
}
