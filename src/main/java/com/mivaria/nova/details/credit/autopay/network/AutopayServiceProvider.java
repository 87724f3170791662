package com.mivaria.nova.details.credit.autopay.network;

import autopay2.AutopayRepository2;
import app.errors6.ErrorDictionary;

/**
 * Each get() builds a new AutopayRepository2, so two calls give two separate repositories.
 */
public final class AutopayServiceProvider implements mp.b_2<AutopayRepository2> {
    private final uq.a_2<AutopayApi.AutopayApiProvider> apiProvider;
    private final uq.a_2<ErrorDictionary> clientProvider;

    public AutopayServiceProvider(uq.a_2<AutopayApi.AutopayApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static AutopayServiceProvider create(uq.a_2<AutopayApi.AutopayApiProvider> apiProvider, uq.a_2<ErrorDictionary> clientProvider) {
        return new AutopayServiceProvider(apiProvider, clientProvider);
    }

    /**
     * The API provider comes first and the ErrorDictionary second, as AutopayRepository2 takes
     * them. clientProvider supplies the dictionary.
     */
    public static AutopayRepository2 newInstance(AutopayApi.AutopayApiProvider api, ErrorDictionary errorDictionary) {
        return new AutopayRepository2(api, errorDictionary);
    }

    @Override
    public AutopayRepository2 get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
