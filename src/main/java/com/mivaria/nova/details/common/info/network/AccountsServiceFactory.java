/*
 * Lets Dagger build a TransactionDetailsService from an AccountsApi.AccountsApiProvider and an
 * ErrorDictionary. get pulls both from their providers in that order and hands them to
 * newInstance, which calls the service's constructor. create and the public constructor only store
 * the two providers, so no service exists until get runs.
 */
package com.mivaria.nova.details.common.info.network;

import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import app.factory.receipt.TransactionDetailsService;
import javax.inject.Provider;

public final class AccountsServiceFactory implements Factory<TransactionDetailsService> {
    private final Provider<AccountsApi.AccountsApiProvider> accountsApiProvider;
    /**
     * Supplies the ErrorDictionary that becomes the service's second constructor argument.
     */
    private final Provider<ErrorDictionary> tokenStoreProvider;

    public AccountsServiceFactory(Provider<AccountsApi.AccountsApiProvider> provider, Provider<ErrorDictionary> provider2) {
        this.accountsApiProvider = provider;
        this.tokenStoreProvider = provider2;
    }

    public static AccountsServiceFactory create(Provider<AccountsApi.AccountsApiProvider> provider, Provider<ErrorDictionary> provider2) {
        return new AccountsServiceFactory(provider, provider2);
    }

    public static TransactionDetailsService newInstance(AccountsApi.AccountsApiProvider accountsApiProvider, ErrorDictionary tokenStore) {
        return new TransactionDetailsService(accountsApiProvider, tokenStore);
    }

    @Override
    public TransactionDetailsService get() {
        return newInstance(this.accountsApiProvider.get(), this.tokenStoreProvider.get());
    }
}
