/*
 * Dagger factory for AutopayRepository2, which pairs an AutopayApi.AutopayApiProvider with an
 * ErrorDictionary. On each call, get resolves the API provider first and the dictionary second,
 * then passes both to newInstance, so every call yields a new repository.
 */
package com.mivaria.nova.details.credit.autopay.network;

import autopay2.AutopayRepository2;
import app.errors6.ErrorDictionary;

public final class AutopayServiceProvider implements dagger.internal.Factory<AutopayRepository2> {
    private final javax.inject.Provider<AutopayApi.AutopayApiProvider> apiProvider;
    /**
     * Supplies the ErrorDictionary that becomes the repository's second constructor argument.
     */
    private final javax.inject.Provider<ErrorDictionary> clientProvider;

    public AutopayServiceProvider(javax.inject.Provider<AutopayApi.AutopayApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        this.apiProvider = apiProvider;
        this.clientProvider = clientProvider;
    }

    public static AutopayServiceProvider create(javax.inject.Provider<AutopayApi.AutopayApiProvider> apiProvider, javax.inject.Provider<ErrorDictionary> clientProvider) {
        return new AutopayServiceProvider(apiProvider, clientProvider);
    }

    /**
     * Builds the repository straight from resolved dependencies without going through the
     * providers. The argument order matches the AutopayRepository2 constructor.
     */
    public static AutopayRepository2 newInstance(AutopayApi.AutopayApiProvider api, ErrorDictionary errorDictionary) {
        return new AutopayRepository2(api, errorDictionary);
    }

    @Override
    public AutopayRepository2 get() {
        return newInstance(apiProvider.get(), clientProvider.get());
    }
}
