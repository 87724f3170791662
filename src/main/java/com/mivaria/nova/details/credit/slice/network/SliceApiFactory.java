/*
 * Dagger factory that builds a SliceApi.SliceApiHolder from an EnvironmentClientFactory. get()
 * pulls the client from the stored provider and hands it to the static provide method, so each
 * get() call yields a new holder.
 */
package com.mivaria.nova.details.credit.slice.network;

import app.network4.EnvironmentClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SliceApiFactory implements Factory<SliceApi.SliceApiHolder> {
    private final Provider<EnvironmentClientFactory> provider;

    public SliceApiFactory(Provider<EnvironmentClientFactory> provider) {
        this.provider = provider;
    }

    @Override
    public SliceApi.SliceApiHolder get() {
        return provide(provider.get());
    }

    public static SliceApi.SliceApiHolder provide(EnvironmentClientFactory client) {
        return new SliceApi.SliceApiHolder(client);
    }

    public static SliceApiFactory create(Provider<EnvironmentClientFactory> provider) {
        return new SliceApiFactory(provider);
    }
}
