/*
 * Dagger-style factory that assembles an EmtPendingRepository from two providers, one for the API
 * builder and one for the error dictionary. Each get call reads both providers and builds a new
 * repository through newEmtPendingRepository. The repository constructor in turn calls build on
 * the API builder, so every instance gets its own API object.
 */
package com.mivaria.nova.domain.emt.pending;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides {@link EmtPendingRepository} instances.
 */
public final class EmtPendingRepositoryFactory implements Factory<EmtPendingRepository> {
    /**
     * Read on every get, so what comes back depends on how this provider is bound.
     */
    private final Provider<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider;
    private final Provider<ErrorDictionary> errorMapperProvider;

    public EmtPendingRepositoryFactory(
            Provider<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider,
            Provider<ErrorDictionary> errorMapperProvider
    ) {
        this.apiBuilderProvider = apiBuilderProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static EmtPendingRepositoryFactory create(
            Provider<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider,
            Provider<ErrorDictionary> errorMapperProvider
    ) {
        return new EmtPendingRepositoryFactory(apiBuilderProvider, errorMapperProvider);
    }

    /**
     * Lets a repository be built directly from ready values, bypassing the providers.
     */
    public static EmtPendingRepository newEmtPendingRepository(
            final EmtPendingApi.RetrofitApiBuilder apiBuilder,
            final ErrorDictionary errorMapper) {
        return new EmtPendingRepository(apiBuilder, errorMapper);
    }

    @Override
    public EmtPendingRepository get() {
        // The builder provider is read before the dictionary provider, and no repository is cached
        // between calls.
        return newEmtPendingRepository(apiBuilderProvider.get(), errorMapperProvider.get());
    }
}
