package com.mivaria.nova.details.common.info.network;

import app.errors6.ErrorDictionary;
import mp.b_2;
import app.factory.receipt.TransactionDetailsService;
import uq.a_2;

/**
 * Each get() call builds a new TransactionDetailsService from the current values of both injected
 * sources.
 */
public final class AccountsServiceFactory implements b_2<TransactionDetailsService> {
    private final a_2<AccountsApi.AccountsApiProvider> accountsApiProvider;
    private final a_2<ErrorDictionary> tokenStoreProvider;

    public AccountsServiceFactory(a_2<AccountsApi.AccountsApiProvider> provider, a_2<ErrorDictionary> provider2) {
        this.accountsApiProvider = provider;
        this.tokenStoreProvider = provider2;
    }

    public static AccountsServiceFactory create(a_2<AccountsApi.AccountsApiProvider> provider, a_2<ErrorDictionary> provider2) {
        return new AccountsServiceFactory(provider, provider2);
    }

    /**
     * Argument order matches the TransactionDetailsService constructor: the API provider first,
     * then the ErrorDictionary held under the tokenStore name.
     */
    public static TransactionDetailsService newInstance(AccountsApi.AccountsApiProvider accountsApiProvider, ErrorDictionary tokenStore) {
        return new TransactionDetailsService(accountsApiProvider, tokenStore);
    }

    @Override
    public TransactionDetailsService get() {
        return newInstance(this.accountsApiProvider.get(), this.tokenStoreProvider.get());
    }
}
