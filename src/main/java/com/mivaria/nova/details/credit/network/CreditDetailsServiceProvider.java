/*
 * Dagger factory for CreditDetailsService. Each get call resolves the API factory provider and
 * builds a new service, whose constructor at once calls createApi on that factory.
 */
package com.mivaria.nova.details.credit.network;

public final class CreditDetailsServiceProvider implements dagger.internal.Factory<CreditDetailsService> {
    private final javax.inject.Provider<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider;

    public CreditDetailsServiceProvider(javax.inject.Provider<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    public static CreditDetailsServiceProvider create(javax.inject.Provider<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider) {
        return new CreditDetailsServiceProvider(apiFactoryProvider);
    }

    /**
     * Building the service has a side effect: its constructor calls createApi on the given
     * factory.
     */
    public static CreditDetailsService newInstance(CreditDetailsApi.CreditDetailsApiFactory apiFactory) {
        return new CreditDetailsService(apiFactory);
    }

    @Override
    public CreditDetailsService get() {
        return newInstance(apiFactoryProvider.get());
    }
}
