package com.mivaria.nova.dmm.network;

import account.prefetch.DmmRepository;
import app.errors6.ErrorDictionary;

/**
 * Each get() reads both providers and builds a new DmmRepository, so any sharing of instances has
 * to come from the providers.
 */
public final class DmmServiceFactory implements mp.b_2<DmmRepository> {
    private final uq.a_2<DmmApi.DmmApiHolder> dmmApiProvider;
    private final uq.a_2<ErrorDictionary> clientProvider;

    public DmmServiceFactory(uq.a_2<DmmApi.DmmApiHolder> dmmApiProvider,
                             uq.a_2<ErrorDictionary> clientProvider) {
        this.dmmApiProvider = dmmApiProvider;
        this.clientProvider = clientProvider;
    }

    public static DmmServiceFactory create(uq.a_2<DmmApi.DmmApiHolder> dmmApiProvider,
                                           uq.a_2<ErrorDictionary> clientProvider) {
        return new DmmServiceFactory(dmmApiProvider, clientProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build a repository without a
     * factory instance.
     */
    public static DmmRepository provide(DmmApi.DmmApiHolder dmmApi,
                                        ErrorDictionary sessionContext) {
        return new DmmRepository(dmmApi, sessionContext);
    }

    @Override
    public DmmRepository get() {
        return provide(this.dmmApiProvider.get(),
                this.clientProvider.get());
    }
}
