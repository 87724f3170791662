package com.mivaria.nova.domain.emt;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new EmtApiBuilder from the provider's current EnvironmentClientFactory;
 * nothing here caches the result.
 */
public final class EmtApiFactory implements mp.b_2<EmtApi.EmtApiBuilder> {
    private final uq.a_2<EnvironmentClientFactory> retrofitProvider;

    public EmtApiFactory(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static EmtApiFactory create(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
        return new EmtApiFactory(retrofitProvider);
    }

    public static EmtApi.EmtApiBuilder provide(EnvironmentClientFactory retrofit) {
        return new EmtApi.EmtApiBuilder(retrofit);
    }

    @Override
    public EmtApi.EmtApiBuilder get() {
        return provide(this.retrofitProvider.get());
    }
}
