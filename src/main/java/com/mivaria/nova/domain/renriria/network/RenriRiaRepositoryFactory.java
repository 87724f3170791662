package com.mivaria.nova.domain.renriria.network;

import mp.b_2;

import uq.a_2;

/**
 * Injection factory. Every get() makes a new repository, and through its constructor a new
 * service, from the RenriRiaApiFactory the provider supplies.
 */
public final class RenriRiaRepositoryFactory implements b_2<RenriRiaRepository> {
    private final a_2<RenriRiaApi.RenriRiaApiFactory> apiProvider;

    public RenriRiaRepositoryFactory(a_2<RenriRiaApi.RenriRiaApiFactory> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static RenriRiaRepositoryFactory create(a_2<RenriRiaApi.RenriRiaApiFactory> apiProvider) {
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
