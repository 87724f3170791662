/*
 * Dagger factory that wraps an EnvironmentClientFactory, taken from an injected provider, in a new
 * AutopayApi.AutopayApiProvider. Each get call asks that provider again and builds a new wrapper,
 * so nothing is cached here.
 */
package com.mivaria.nova.details.credit.autopay.network;

import app.network4.EnvironmentClientFactory;

public final class AutopayApiProvider implements dagger.internal.Factory<AutopayApi.AutopayApiProvider> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofit;

    public AutopayApiProvider(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static AutopayApiProvider create(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        return new AutopayApiProvider(retrofit);
    }

    /**
     * Builds the wrapper from an EnvironmentClientFactory that the caller has already resolved.
     * get delegates here after resolving its provider.
     */
    public static AutopayApi.AutopayApiProvider newInstance(EnvironmentClientFactory retrofit) {
        return new AutopayApi.AutopayApiProvider(retrofit);
    }

    @Override
    public AutopayApi.AutopayApiProvider get() {
        return newInstance(retrofit.get());
    }
}
