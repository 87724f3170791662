package com.mivaria.nova.domain.emt.pending;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

/**
 * Provides {@link EmtPendingRepository} instances.
 */
public final class EmtPendingRepositoryFactory implements b_2<EmtPendingRepository> {
    /**
     * Both dependencies are held as providers and are fetched only when get() runs.
     */
    private final a_2<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider;
    private final a_2<ErrorDictionary> errorMapperProvider;

    public EmtPendingRepositoryFactory(
            a_2<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider,
            a_2<ErrorDictionary> errorMapperProvider
    ) {
        this.apiBuilderProvider = apiBuilderProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static EmtPendingRepositoryFactory create(
            a_2<EmtPendingApi.RetrofitApiBuilder> apiBuilderProvider,
            a_2<ErrorDictionary> errorMapperProvider
    ) {
        return new EmtPendingRepositoryFactory(apiBuilderProvider, errorMapperProvider);
    }

    /**
     * The repository builds its API proxy in its constructor, so calling this also calls
     * apiBuilder.build().
     */
    public static EmtPendingRepository newEmtPendingRepository(
            final EmtPendingApi.RetrofitApiBuilder apiBuilder,
            final ErrorDictionary errorMapper) {
        return new EmtPendingRepository(apiBuilder, errorMapper);
    }

    /**
     * Each call creates a new EmtPendingRepository, and with it a new request to the client
     * factory for an API proxy.
     */
    @Override
    public EmtPendingRepository get() {
        return newEmtPendingRepository(apiBuilderProvider.get(), errorMapperProvider.get());
    }
}
