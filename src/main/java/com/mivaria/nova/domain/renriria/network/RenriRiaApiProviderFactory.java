package com.mivaria.nova.domain.renriria.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Injection factory. Each get() builds a new RenriRiaApiFactory from whatever
 * EnvironmentClientFactory the provider returns at that moment, and nothing is cached.
 */
public final class RenriRiaApiProviderFactory implements b_2<RenriRiaApi.RenriRiaApiFactory> {
    private final a_2<EnvironmentClientFactory> retrofitProvider;

    public RenriRiaApiProviderFactory(a_2<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RenriRiaApiProviderFactory create(a_2<EnvironmentClientFactory> retrofitProvider) {
        return new RenriRiaApiProviderFactory(retrofitProvider);
    }

    /**
     * get() goes through this method, and it can also be called directly without a provider.
     */
    public static RenriRiaApi.RenriRiaApiFactory newInstance(EnvironmentClientFactory retrofit) {
        return new RenriRiaApi.RenriRiaApiFactory(retrofit);
    }

    @Override
    public RenriRiaApi.RenriRiaApiFactory get() {
        return newInstance(this.retrofitProvider.get());
    }
};
