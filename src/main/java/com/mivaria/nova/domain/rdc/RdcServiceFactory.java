package com.mivaria.nova.domain.rdc;

import app.errors6.ErrorDictionary;

import rdc2.RdcRepository;

import mp.b_2;

import uq.a_2;

/**
 * Injection factory for RdcRepository. Each get() takes both dependencies from their providers and
 * builds a new repository, so no instance is shared between calls.
 */
public final class RdcServiceFactory implements b_2<RdcRepository> {

    private final a_2<RdcApi.RdcApiProvider> apiProvider;
    private final a_2<ErrorDictionary> errorDictionaryProvider;

    public RdcServiceFactory(a_2<RdcApi.RdcApiProvider> apiProvider, a_2<ErrorDictionary> errorDictionaryProvider) {
        this.apiProvider = apiProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    public static RdcServiceFactory create(a_2<RdcApi.RdcApiProvider> apiProvider, a_2<ErrorDictionary> errorDictionaryProvider) {
        return new RdcServiceFactory(apiProvider, errorDictionaryProvider);
    }

    public static RdcRepository newInstance(RdcApi.RdcApiProvider apiProvider, ErrorDictionary errorDictionary) {
        return new RdcRepository(apiProvider, errorDictionary);
    }

    @Override
    public RdcRepository get() {
        return newInstance(apiProvider.get(), errorDictionaryProvider.get());
    }
}
