/*
 * A Dagger factory for ChequingDetailsRepository. Each get() resolves the ApiFactory and
 * ErrorDictionary providers and builds a new repository, whose constructor calls
 * apiFactory.create(). Each get() therefore also creates a new API service. The static create and
 * newInstance wrap providers and build an instance directly.
 */
package com.mivaria.nova.details.chequing.network;

import app.errors6.ErrorDictionary;

public final class ChequingDetailsRepositoryProvider implements dagger.internal.Factory<ChequingDetailsRepository> {
  private final javax.inject.Provider<ChequingDetailsApi.ApiFactory> apiFactoryProvider;

  private final javax.inject.Provider<ErrorDictionary> errorLookupProvider;

  public ChequingDetailsRepositoryProvider(javax.inject.Provider<ChequingDetailsApi.ApiFactory> apiFactoryProvider,
      javax.inject.Provider<ErrorDictionary> errorLookupProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
    this.errorLookupProvider = errorLookupProvider;
  }

  @Override
  public ChequingDetailsRepository get() {
    // The providers are resolved on every call, not cached in this factory.
    return newInstance(apiFactoryProvider.get(), errorLookupProvider.get());
  }

  public static ChequingDetailsRepositoryProvider create(javax.inject.Provider<ChequingDetailsApi.ApiFactory> apiFactoryProvider,
      javax.inject.Provider<ErrorDictionary> errorLookupProvider) {
    return new ChequingDetailsRepositoryProvider(apiFactoryProvider, errorLookupProvider);
  }

  public static ChequingDetailsRepository newInstance(ChequingDetailsApi.ApiFactory apiFactory,
      ErrorDictionary errorLookup) {
    return new ChequingDetailsRepository(apiFactory, errorLookup);
  }
}
