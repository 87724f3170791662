/*
 * Factory that produces an RdcRepository from two providers. get() asks the RdcApiProvider
 * provider and then the ErrorDictionary provider for one instance each and passes both to
 * newInstance. newInstance constructs a new repository on every call, with no caching.
 */
package com.mivaria.nova.domain.rdc;

import app.errors6.ErrorDictionary;

import rdc2.RdcRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RdcServiceFactory implements Factory<RdcRepository> {

    private final Provider<RdcApi.RdcApiProvider> apiProvider;
    private final Provider<ErrorDictionary> errorDictionaryProvider;

    public RdcServiceFactory(Provider<RdcApi.RdcApiProvider> apiProvider, Provider<ErrorDictionary> errorDictionaryProvider) {
        this.apiProvider = apiProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    public static RdcServiceFactory create(Provider<RdcApi.RdcApiProvider> apiProvider, Provider<ErrorDictionary> errorDictionaryProvider) {
        return new RdcServiceFactory(apiProvider, errorDictionaryProvider);
    }

    public static RdcRepository newInstance(RdcApi.RdcApiProvider apiProvider, ErrorDictionary errorDictionary) {
        return new RdcRepository(apiProvider, errorDictionary);
    }

    @Override
    public RdcRepository get() {
        // Both providers are resolved on every get(), so their own scoping decides whether
        // repositories share dependencies.
        return newInstance(apiProvider.get(), errorDictionaryProvider.get());
    }
}
