/*
 * Dagger factory for DmmApi.DmmApiHolder. get() reads an EnvironmentClientFactory from the
 * injected provider and passes it to the static provide(), which wraps it in a new holder.
 */
package com.mivaria.nova.dmm.network;

import app.network4.EnvironmentClientFactory;

public final class DmmApiFactory implements dagger.internal.Factory<DmmApi.DmmApiHolder> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofitProvider;

    public DmmApiFactory(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DmmApiFactory create(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
        return new DmmApiFactory(retrofitProvider);
    }

    public static DmmApi.DmmApiHolder provide(EnvironmentClientFactory retrofit) {
        return new DmmApi.DmmApiHolder(retrofit);
    }

    @Override
    public DmmApi.DmmApiHolder get() {
        // Builds a fresh holder on every call because this factory keeps no instance, so any reuse
        // depends on how the component scopes it.
        return provide(this.retrofitProvider.get());
    }
}
