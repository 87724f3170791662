package com.mivaria.nova.details.credit.slice.network;

import app.errors6.ErrorDictionary;
import mp.b_2;
import app.di.mapper.SliceApiService;
import uq.a_2;

/**
 * Builds a SliceApiService from a SliceApiHolder and an ErrorDictionary.
 */
public final class SliceProviderFactory implements b_2<SliceApiService> {
    private final a_2<SliceApi.SliceApiHolder> sliceApiHolderProvider;

    private final a_2<ErrorDictionary> errorDictionaryProvider;

    public SliceProviderFactory(a_2<SliceApi.SliceApiHolder> sliceApiHolderProvider, a_2<ErrorDictionary> errorDictionaryProvider) {
        this.sliceApiHolderProvider = sliceApiHolderProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    @Override
    public SliceApiService get() {
        // Both providers are read on every get(), so each call builds a new service from whatever
        // they return at that moment.
        return provide(sliceApiHolderProvider.get(), errorDictionaryProvider.get());
    }

    public static SliceApiService provide(SliceApi.SliceApiHolder sliceApiHolder, ErrorDictionary errorDictionary) {
        return new SliceApiService(sliceApiHolder, errorDictionary);
    }

    /**
     * Same as the constructor. The providers are only stored here and are not resolved until get()
     * runs.
     */
    public static SliceProviderFactory create(a_2<SliceApi.SliceApiHolder> sliceApiHolderProvider, a_2<ErrorDictionary> errorDictionaryProvider) {
        return new SliceProviderFactory(sliceApiHolderProvider, errorDictionaryProvider);
    }
}
