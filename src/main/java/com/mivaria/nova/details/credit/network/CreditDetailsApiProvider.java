package com.mivaria.nova.details.credit.network;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() takes the client factory from retrofit and builds a new CreditDetailsApiFactory, so
 * nothing is cached here.
 */
public final class CreditDetailsApiProvider implements mp.b_2<CreditDetailsApi.CreditDetailsApiFactory> {
    private final uq.a_2<EnvironmentClientFactory> retrofit;

    public CreditDetailsApiProvider(uq.a_2<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CreditDetailsApiProvider create(uq.a_2<EnvironmentClientFactory> retrofit) {
        return new CreditDetailsApiProvider(retrofit);
    }

    public static CreditDetailsApi.CreditDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
        return new CreditDetailsApi.CreditDetailsApiFactory(retrofit);
    }

    @Override
    public CreditDetailsApi.CreditDetailsApiFactory get() {
        return newInstance(retrofit.get());
    }
}
