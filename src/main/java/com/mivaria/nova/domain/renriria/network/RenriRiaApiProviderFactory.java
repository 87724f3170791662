package com.mivaria.nova.domain.renriria.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory. Each get() builds a new RenriRiaApiFactory from whatever
 * EnvironmentClientFactory the provider returns at that moment, and nothing is cached.
 */
public final class RenriRiaApiProviderFactory implements Factory<RenriRiaApi.RenriRiaApiFactory> {
    private final Provider<EnvironmentClientFactory> retrofitProvider;

    public RenriRiaApiProviderFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RenriRiaApiProviderFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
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
