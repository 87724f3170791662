/*
 * Dagger factory for TransferRepository: it pulls a TransferApiService and an ErrorDictionary from
 * their providers and passes them to the constructor.
 */
package com.mivaria.nova.transfers.betweenaccounts.send.network;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferRepositoryFactory implements Factory<TransferRepository> {
    private final Provider<TransferApi.TransferApiService> apiProvider;
    private final Provider<ErrorDictionary> errorMapperProvider;

    public TransferRepositoryFactory(Provider<TransferApi.TransferApiService> apiProvider, Provider<ErrorDictionary> errorMapperProvider) {
        this.apiProvider = apiProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static TransferRepositoryFactory create(Provider<TransferApi.TransferApiService> apiProvider, Provider<ErrorDictionary> errorMapperProvider) {
        return new TransferRepositoryFactory(apiProvider, errorMapperProvider);
    }

    public static TransferRepository newInstance(TransferApi.TransferApiService api, ErrorDictionary errorMapper) {
        return new TransferRepository(api, errorMapper);
    }

    @Override
    public TransferRepository get() {
        // Every get() builds a new repository, which creates its own TransferApi and generates its
        // own sensor value, so instances created here share neither.
        return newInstance(apiProvider.get(), errorMapperProvider.get());
    }
}
