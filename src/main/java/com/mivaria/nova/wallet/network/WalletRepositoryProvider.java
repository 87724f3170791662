package com.mivaria.nova.wallet.network;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new WalletRepository, and each repository creates its own WalletApi.
 */
public final class WalletRepositoryProvider implements b_2<WalletRepository> {
    private final a_2<WalletApi.WalletApiHolder> walletApiProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;

    public WalletRepositoryProvider(a_2<WalletApi.WalletApiHolder> provider, a_2<ErrorDictionary> provider2) {
        this.walletApiProvider = provider;
        this.errorDictionaryProvider = provider2;
    }

    public static WalletRepositoryProvider create(a_2<WalletApi.WalletApiHolder> provider, a_2<ErrorDictionary> provider2) {
        return new WalletRepositoryProvider(provider, provider2);
    }

    @Override
    public WalletRepository get() {
        return newInstance(this.walletApiProvider.get(), this.errorDictionaryProvider.get());
    }

    /**
     * Builds a repository directly from dependencies that are already resolved, without going
     * through the providers.
     */
    public static WalletRepository newInstance(WalletApi.WalletApiHolder apiHolder, ErrorDictionary dictionary) {
        return new WalletRepository(apiHolder, dictionary);
    }
}
