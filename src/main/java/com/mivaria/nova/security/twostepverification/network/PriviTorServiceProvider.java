/*
 * Supplies PriviTorRepository2 to Dagger. get() resolves an API provider, an ErrorDictionary and a
 * TwoStepPushRepository, then passes all three to the static provideService, which calls the
 * repository constructor in that same order. The constructor and create only store the providers.
 * Nothing is resolved until get() runs.
 */
package com.mivaria.nova.security.twostepverification.network;

import dagger.internal.Factory;
import app.errors6.ErrorDictionary;
import javax.inject.Provider;
import app.alerts.PriviTorRepository2;
import app.twostep.TwoStepPushRepository;

/**
 * Dagger factory for PriviTorRepository2. Each get() resolves all three providers and builds a new
 * repository, so nothing is shared between calls here.
 */
public final class PriviTorServiceProvider implements Factory<PriviTorRepository2> {
    private final Provider<PriviTorApi.PriviTorApiProvider> apiProvider;

    private final Provider<ErrorDictionary> dataSourceProvider;

    /**
     * Supplies the TwoStepPushRepository that becomes the third constructor argument of
     * PriviTorRepository2.
     */
    private final Provider<TwoStepPushRepository> repositoryProvider;

    public PriviTorServiceProvider(Provider<PriviTorApi.PriviTorApiProvider> apiProvider, Provider<ErrorDictionary> dataSourceProvider, Provider<TwoStepPushRepository> repositoryProvider) {
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PriviTorServiceProvider create(Provider<PriviTorApi.PriviTorApiProvider> apiProvider, Provider<ErrorDictionary> dataSourceProvider, Provider<TwoStepPushRepository> repositoryProvider) {
        return new PriviTorServiceProvider(apiProvider, dataSourceProvider, repositoryProvider);
    }

    public static PriviTorRepository2 provideService(PriviTorApi.PriviTorApiProvider api, ErrorDictionary dataSource, TwoStepPushRepository repo) {
        return new PriviTorRepository2(api, dataSource, repo);
    }

    @Override
    public PriviTorRepository2 get() {
        // The providers are resolved in argument order (API, ErrorDictionary, push repository),
        // and all three are resolved again on every call.
        return provideService(apiProvider.get(), dataSourceProvider.get(), repositoryProvider.get());
    }
}
