/*
 * Dagger factory for SliceApiService, which combines a SliceApi.SliceApiHolder with an
 * ErrorDictionary. get() resolves both providers at call time and passes them to the static
 * provide method, so every call builds a new service. create only wraps the two providers and
 * resolves neither of them.
 */
package com.mivaria.nova.details.credit.slice.network;

import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import app.di.mapper.SliceApiService;
import javax.inject.Provider;

public final class SliceProviderFactory implements Factory<SliceApiService> {
    private final Provider<SliceApi.SliceApiHolder> sliceApiHolderProvider;

    private final Provider<ErrorDictionary> errorDictionaryProvider;

    public SliceProviderFactory(Provider<SliceApi.SliceApiHolder> sliceApiHolderProvider, Provider<ErrorDictionary> errorDictionaryProvider) {
        this.sliceApiHolderProvider = sliceApiHolderProvider;
        this.errorDictionaryProvider = errorDictionaryProvider;
    }

    @Override
    public SliceApiService get() {
        return provide(sliceApiHolderProvider.get(), errorDictionaryProvider.get());
    }

    /**
     * Can also be called directly, without the providers, when both dependencies are already at
     * hand.
     */
    public static SliceApiService provide(SliceApi.SliceApiHolder sliceApiHolder, ErrorDictionary errorDictionary) {
        return new SliceApiService(sliceApiHolder, errorDictionary);
    }

    public static SliceProviderFactory create(Provider<SliceApi.SliceApiHolder> sliceApiHolderProvider, Provider<ErrorDictionary> errorDictionaryProvider) {
        return new SliceProviderFactory(sliceApiHolderProvider, errorDictionaryProvider);
    }
}
