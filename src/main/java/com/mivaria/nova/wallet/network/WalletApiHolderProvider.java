/*
 * Dagger factory that builds a WalletApiHolder from the injected EnvironmentClientFactory. Each
 * get() call asks the provider again and returns a new holder, with no caching at this level.
 */
package com.mivaria.nova.wallet.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletApiHolderProvider implements Factory<WalletApi.WalletApiHolder> {
    private final Provider<EnvironmentClientFactory> retrofitProvider;

    public WalletApiHolderProvider(Provider<EnvironmentClientFactory> provider) {
        this.retrofitProvider = provider;
    }

    public static WalletApiHolderProvider create(Provider<EnvironmentClientFactory> provider) {
        return new WalletApiHolderProvider(provider);
    }

    @Override
    public WalletApi.WalletApiHolder get() {
        return newInstance(this.retrofitProvider.get());
    }

    /**
     * Static path for callers that already have the client, bypassing the provider.
     */
    public static WalletApi.WalletApiHolder newInstance(EnvironmentClientFactory client) {
        return new WalletApi.WalletApiHolder(client);
    }
}
