package com.mivaria.nova.details.common.info.network;

import mp.b_2;
import app.network4.EnvironmentClientFactory;
import uq.a_2;

/**
 * Each get() call builds a new AccountsApiProvider, reading the EnvironmentClientFactory from the
 * injected source at that moment rather than at construction.
 */
public final class AccountsApiFactory implements b_2<AccountsApi.AccountsApiProvider> {
    private final a_2<EnvironmentClientFactory> provider;

    public AccountsApiFactory(a_2<EnvironmentClientFactory> provider) {
        this.provider = provider;
    }

    public static AccountsApiFactory create(a_2<EnvironmentClientFactory> provider) {
        return new AccountsApiFactory(provider);
    }

    public static AccountsApi.AccountsApiProvider newInstance(EnvironmentClientFactory environmentClientFactory) {
        return new AccountsApi.AccountsApiProvider(environmentClientFactory);
    }

    @Override
    public AccountsApi.AccountsApiProvider get() {
        return newInstance(this.provider.get());
    }
}
