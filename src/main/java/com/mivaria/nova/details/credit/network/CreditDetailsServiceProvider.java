package com.mivaria.nova.details.credit.network;

/**
 * Each get() builds a new CreditDetailsService, and that service creates its API once from the
 * factory.
 */
public final class CreditDetailsServiceProvider implements mp.b_2<CreditDetailsService> {
    private final uq.a_2<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider;

    public CreditDetailsServiceProvider(uq.a_2<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider) {
        this.apiFactoryProvider = apiFactoryProvider;
    }

    public static CreditDetailsServiceProvider create(uq.a_2<CreditDetailsApi.CreditDetailsApiFactory> apiFactoryProvider) {
        return new CreditDetailsServiceProvider(apiFactoryProvider);
    }

    public static CreditDetailsService newInstance(CreditDetailsApi.CreditDetailsApiFactory apiFactory) {
        return new CreditDetailsService(apiFactory);
    }

    @Override
    public CreditDetailsService get() {
        return newInstance(apiFactoryProvider.get());
    }
}
