/*
 * Dagger-style factory that yields an RdcApi.RdcApiProvider. get() pulls an
 * EnvironmentClientFactory from the injected provider and hands it to newInstance, so each call
 * builds a new RdcApiProvider and nothing is cached here.
 */
package com.mivaria.nova.domain.rdc;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RdcApiProviderFactory implements Factory<RdcApi.RdcApiProvider> {

    private final Provider<EnvironmentClientFactory> retrofitProvider;

    public RdcApiProviderFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RdcApiProviderFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
        return new RdcApiProviderFactory(retrofitProvider);
    }

    /**
     * Builds the provider straight from a given client factory, without going through the
     * Provider.
     */
    public static RdcApi.RdcApiProvider newInstance(EnvironmentClientFactory clientFactory) {
        return new RdcApi.RdcApiProvider(clientFactory);
    }

    @Override
    public RdcApi.RdcApiProvider get() {
        return newInstance(retrofitProvider.get());
    }
}
