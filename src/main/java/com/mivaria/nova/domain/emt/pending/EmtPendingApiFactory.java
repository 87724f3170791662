package com.mivaria.nova.domain.emt.pending;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Provides {@link EmtPendingApi.RetrofitApiBuilder} instances.
 */
public final class EmtPendingApiFactory implements b_2<EmtPendingApi.RetrofitApiBuilder> {
    /**
     * The client factory is held as a provider and is fetched only when get() runs, once per call.
     */
    private final a_2<EnvironmentClientFactory> retrofitProvider;

    public EmtPendingApiFactory(a_2<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static EmtPendingApiFactory create(a_2<EnvironmentClientFactory> retrofitProvider) {
        return new EmtPendingApiFactory(retrofitProvider);
    }

    /**
     * get() uses this static path, and it also lets a builder be made directly from an existing
     * client factory.
     */
    public static EmtPendingApi.RetrofitApiBuilder newRetrofitApiBuilder(
            final EnvironmentClientFactory retrofit
    ) {
        return new EmtPendingApi.RetrofitApiBuilder(retrofit);
    }

    /**
     * Every call returns a new RetrofitApiBuilder, because nothing is cached here.
     */
    @Override
    public EmtPendingApi.RetrofitApiBuilder get() {
        return newRetrofitApiBuilder(retrofitProvider.get());
    }
}
