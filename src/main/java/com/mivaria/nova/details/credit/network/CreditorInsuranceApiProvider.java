package com.mivaria.nova.details.credit.network;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() takes the client factory from retrofit and builds a new
 * CreditorInsuranceApi.ApiProvider, so nothing is cached here.
 */
public final class CreditorInsuranceApiProvider implements mp.b_2<CreditorInsuranceApi.ApiProvider> {
    private final uq.a_2<EnvironmentClientFactory> retrofit;

    public CreditorInsuranceApiProvider(uq.a_2<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CreditorInsuranceApiProvider create(uq.a_2<EnvironmentClientFactory> retrofit) {
        return new CreditorInsuranceApiProvider(retrofit);
    }

    public static CreditorInsuranceApi.ApiProvider newInstance(EnvironmentClientFactory retrofit) {
        return new CreditorInsuranceApi.ApiProvider(retrofit);
    }

    @Override
    public CreditorInsuranceApi.ApiProvider get() {
        return newInstance(retrofit.get());
    }
}
