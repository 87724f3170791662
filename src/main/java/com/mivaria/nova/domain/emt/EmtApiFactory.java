/*
 * Dagger factory for EmtApi.EmtApiBuilder. get() takes an EnvironmentClientFactory from the
 * injected provider and passes it to the static provide(), which wraps it in a new builder.
 */
package com.mivaria.nova.domain.emt;

import app.network4.EnvironmentClientFactory;

public final class EmtApiFactory implements dagger.internal.Factory<EmtApi.EmtApiBuilder> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofitProvider;

    public EmtApiFactory(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static EmtApiFactory create(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
        return new EmtApiFactory(retrofitProvider);
    }

    public static EmtApi.EmtApiBuilder provide(EnvironmentClientFactory retrofit) {
        return new EmtApi.EmtApiBuilder(retrofit);
    }

    @Override
    public EmtApi.EmtApiBuilder get() {
        // Constructs a new builder on every call; no instance is cached here.
        return provide(this.retrofitProvider.get());
    }
}
