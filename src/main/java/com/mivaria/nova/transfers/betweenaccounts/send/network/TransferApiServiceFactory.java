/*
 * Dagger factory that builds a TransferApiService around whichever EnvironmentClientFactory its
 * provider returns.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferApiServiceFactory implements Factory<TransferApi.TransferApiService> {
    private final Provider<EnvironmentClientFactory> retrofitProvider;

    public TransferApiServiceFactory(Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static TransferApiServiceFactory create(Provider<EnvironmentClientFactory> retrofitProvider) {
        return new TransferApiServiceFactory(retrofitProvider);
    }

    public static TransferApi.TransferApiService newInstance(EnvironmentClientFactory retrofit) {
        return new TransferApi.TransferApiService(retrofit);
    }

    @Override
    public TransferApi.TransferApiService get() {
        // Each get() asks the provider again and returns a new service, so this factory caches
        // nothing itself.
        return newInstance(retrofitProvider.get());
    }
}
