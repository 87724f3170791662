package com.mivaria.nova.domain.renriria.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory. Every get() makes a new repository, and through its constructor a new
 * service, from the RenriRiaApiFactory the provider supplies.
 */
public final class RenriRiaRepositoryFactory implements Factory<RenriRiaRepository> {
    private final Provider<RenriRiaApi.RenriRiaApiFactory> apiProvider;

    public RenriRiaRepositoryFactory(Provider<RenriRiaApi.RenriRiaApiFactory> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static RenriRiaRepositoryFactory create(Provider<RenriRiaApi.RenriRiaApiFactory> apiProvider) {
        return new RenriRiaRepositoryFactory(apiProvider);
    }

    public static RenriRiaRepository newInstance(RenriRiaApi.RenriRiaApiFactory factory) {
        return new RenriRiaRepository(factory);
    }

    @Override
    public RenriRiaRepository get() {
        return newInstance(this.apiProvider.get());
    }
};
