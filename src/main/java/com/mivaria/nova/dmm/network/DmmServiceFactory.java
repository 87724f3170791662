/*
 * Dagger factory for DmmRepository. get() resolves the DmmApi holder and the ErrorDictionary from
 * their two providers and passes both to provide(), which constructs the repository. The static
 * create() and provide() let callers build the factory or the repository without an instance of
 * this class.
 */
package com.mivaria.nova.dmm.network;

import account.prefetch.DmmRepository;
import app.errors6.ErrorDictionary;

public final class DmmServiceFactory implements dagger.internal.Factory<DmmRepository> {
    private final javax.inject.Provider<DmmApi.DmmApiHolder> dmmApiProvider;
    /**
     * Despite its name, this provider supplies the ErrorDictionary that becomes the repository's
     * second constructor argument.
     */
    private final javax.inject.Provider<ErrorDictionary> clientProvider;

    public DmmServiceFactory(javax.inject.Provider<DmmApi.DmmApiHolder> dmmApiProvider,
                             javax.inject.Provider<ErrorDictionary> clientProvider) {
        this.dmmApiProvider = dmmApiProvider;
        this.clientProvider = clientProvider;
    }

    public static DmmServiceFactory create(javax.inject.Provider<DmmApi.DmmApiHolder> dmmApiProvider,
                                           javax.inject.Provider<ErrorDictionary> clientProvider) {
        return new DmmServiceFactory(dmmApiProvider, clientProvider);
    }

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
