package com.mivaria.nova.wallet.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() calls the supplied provider and wraps the result in a new WalletApiHolder.
 */
public final class WalletApiHolderProvider implements b_2<WalletApi.WalletApiHolder> {
    private final a_2<EnvironmentClientFactory> retrofitProvider;

    public WalletApiHolderProvider(a_2<EnvironmentClientFactory> provider) {
        this.retrofitProvider = provider;
    }

    public static WalletApiHolderProvider create(a_2<EnvironmentClientFactory> provider) {
        return new WalletApiHolderProvider(provider);
    }

    @Override
    public WalletApi.WalletApiHolder get() {
        return newInstance(this.retrofitProvider.get());
    }

    /**
     * Builds a holder directly from an already resolved client factory.
     */
    public static WalletApi.WalletApiHolder newInstance(EnvironmentClientFactory client) {
        return new WalletApi.WalletApiHolder(client);
    }
}
