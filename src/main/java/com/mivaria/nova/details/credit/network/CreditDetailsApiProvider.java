/*
 * Dagger factory producing a CreditDetailsApi.CreditDetailsApiFactory from an injected
 * EnvironmentClientFactory provider. Each get call resolves that provider and returns a new
 * factory object.
 */
package com.mivaria.nova.details.credit.network;

import app.network4.EnvironmentClientFactory;

public final class CreditDetailsApiProvider implements dagger.internal.Factory<CreditDetailsApi.CreditDetailsApiFactory> {
    private final javax.inject.Provider<EnvironmentClientFactory> retrofit;

    public CreditDetailsApiProvider(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        this.retrofit = retrofit;
    }

    public static CreditDetailsApiProvider create(javax.inject.Provider<EnvironmentClientFactory> retrofit) {
        return new CreditDetailsApiProvider(retrofit);
    }

    /**
     * No API implementation exists until createApi is called on the returned factory.
     */
    public static CreditDetailsApi.CreditDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
        return new CreditDetailsApi.CreditDetailsApiFactory(retrofit);
    }

    @Override
    public CreditDetailsApi.CreditDetailsApiFactory get() {
        return newInstance(retrofit.get());
    }
}
