/*
 * Dagger factory for WalletRepository that pulls an API holder and the error dictionary from their
 * providers on each get() call and returns a new repository. Each call therefore also builds a
 * fresh Retrofit service through the holder.
 */
package com.mivaria.nova.wallet.network;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepositoryProvider implements Factory<WalletRepository> {
    private final Provider<WalletApi.WalletApiHolder> walletApiProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;

    public WalletRepositoryProvider(Provider<WalletApi.WalletApiHolder> provider, Provider<ErrorDictionary> provider2) {
        this.walletApiProvider = provider;
        this.errorDictionaryProvider = provider2;
    }

    public static WalletRepositoryProvider create(Provider<WalletApi.WalletApiHolder> provider, Provider<ErrorDictionary> provider2) {
        return new WalletRepositoryProvider(provider, provider2);
    }

    @Override
    public WalletRepository get() {
        return newInstance(this.walletApiProvider.get(), this.errorDictionaryProvider.get());
    }

    /**
     * Static entry point for callers that already hold both dependencies.
     */
    public static WalletRepository newInstance(WalletApi.WalletApiHolder apiHolder, ErrorDictionary dictionary) {
        return new WalletRepository(apiHolder, dictionary);
    }
}
