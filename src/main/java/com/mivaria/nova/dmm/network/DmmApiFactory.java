package com.mivaria.nova.dmm.network;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new DmmApiHolder around whatever EnvironmentClientFactory the provider
 * returns at that moment; nothing here caches the result.
 */
public final class DmmApiFactory implements mp.b_2<DmmApi.DmmApiHolder> {
    private final uq.a_2<EnvironmentClientFactory> retrofitProvider;

    public DmmApiFactory(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DmmApiFactory create(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
        return new DmmApiFactory(retrofitProvider);
    }

    public static DmmApi.DmmApiHolder provide(EnvironmentClientFactory retrofit) {
        return new DmmApi.DmmApiHolder(retrofit);
    }

    @Override
    public DmmApi.DmmApiHolder get() {
        return provide(this.retrofitProvider.get());
    }
}
