/*
 * Lets Dagger build an AccountsApi.AccountsApiProvider: get asks the injected provider for an
 * EnvironmentClientFactory and passes it to the static newInstance, which generated code can also
 * call directly.
 */
package com.mivaria.nova.details.common.info.network;

import dagger.internal.Factory;
import app.network4.EnvironmentClientFactory;
import javax.inject.Provider;

public final class AccountsApiFactory implements Factory<AccountsApi.AccountsApiProvider> {
    private final Provider<EnvironmentClientFactory> provider;

    public AccountsApiFactory(Provider<EnvironmentClientFactory> provider) {
        this.provider = provider;
    }

    public static AccountsApiFactory create(Provider<EnvironmentClientFactory> provider) {
        return new AccountsApiFactory(provider);
    }

    public static AccountsApi.AccountsApiProvider newInstance(EnvironmentClientFactory environmentClientFactory) {
        return new AccountsApi.AccountsApiProvider(environmentClientFactory);
    }

    @Override
    public AccountsApi.AccountsApiProvider get() {
        // Each call builds a new provider object, because this factory keeps no instance of its
        // own.
        return newInstance(this.provider.get());
    }
}
