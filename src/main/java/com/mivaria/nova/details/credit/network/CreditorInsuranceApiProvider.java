/*
 * Dagger factory that wraps an EnvironmentClientFactory, fetched from an injected provider, in a
 * new CreditorInsuranceApi.ApiProvider on every get call.
 */
package com.mivaria.nova.details.credit.network;

import app.network4.EnvironmentClientFactory;

public final class CreditorInsuranceApiProvider implements dagger.internal.Factory<CreditorInsuranceApi.ApiProvider> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofit;

    public CreditorInsuranceApiProvider(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CreditorInsuranceApiProvider create(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        return new CreditorInsuranceApiProvider(retrofit);
    }

    /**
     * Builds the wrapper for callers that already hold a resolved EnvironmentClientFactory. get
     * delegates here after resolving its provider.
     */
    public static CreditorInsuranceApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
        return new CreditorInsuranceApi.ApiProvider(retrofit);
    }

    @Override
    public CreditorInsuranceApi.ApiProvider get() {
        return newInstance(retrofit.get());
    }
}
