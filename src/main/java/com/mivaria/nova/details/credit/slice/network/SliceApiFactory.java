package com.mivaria.nova.details.credit.slice.network;

import app.network4.EnvironmentClientFactory;
import mp.b_2;
import uq.a_2;

/**
 * Builds the SliceApiHolder from an EnvironmentClientFactory, reading the provider again on every
 * get().
 */
public final class SliceApiFactory implements b_2<SliceApi.SliceApiHolder> {
    private final a_2<EnvironmentClientFactory> provider;

    public SliceApiFactory(a_2<EnvironmentClientFactory> provider) {
        this.provider = provider;
    }

    @Override
    public SliceApi.SliceApiHolder get() {
        return provide(provider.get());
    }

    /**
     * Each call creates a new holder. This class keeps no instance, so any sharing must come from
     * whoever holds the factory.
     */
    public static SliceApi.SliceApiHolder provide(EnvironmentClientFactory client) {
        return new SliceApi.SliceApiHolder(client);
    }

    public static SliceApiFactory create(a_2<EnvironmentClientFactory> provider) {
        return new SliceApiFactory(provider);
    }
}
