package com.mivaria.nova.domain.rdc;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Injection factory. Every get() builds a new RdcApiProvider from the EnvironmentClientFactory the
 * provider supplies at that moment, and nothing is cached.
 */
public final class RdcApiProviderFactory implements b_2<RdcApi.RdcApiProvider> {

    private final a_2<EnvironmentClientFactory> retrofitProvider;

    public RdcApiProviderFactory(a_2<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RdcApiProviderFactory create(a_2<EnvironmentClientFactory> retrofitProvider) {
        return new RdcApiProviderFactory(retrofitProvider);
    }

    public static RdcApi.RdcApiProvider newInstance(EnvironmentClientFactory clientFactory) {
        return new RdcApi.RdcApiProvider(clientFactory);
    }

    @Override
    public RdcApi.RdcApiProvider get() {
        return newInstance(retrofitProvider.get());
    }
}
