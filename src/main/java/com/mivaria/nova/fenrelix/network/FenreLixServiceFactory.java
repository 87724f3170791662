/*
 * A Dagger factory for FenreLixRepository. get() asks the provider for an API holder, and
 * provideFenreLixService wraps it in a new repository. The static create method builds the factory
 * from a provider.
 */
package com.mivaria.nova.fenrelix.network;

import fenrelix.FenreLixRepository;

/**
 * Supplies an FenreLixRepository that wraps the API holder from the wrapped provider.
 */
public final class FenreLixServiceFactory implements dagger.internal.Factory<FenreLixRepository> {
  private final javax.inject.Provider<FenreLixApi.FenreLixApiHolder> apiProvider;

  public FenreLixServiceFactory(
      javax.inject.Provider<FenreLixApi.FenreLixApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static FenreLixServiceFactory create(
      javax.inject.Provider<FenreLixApi.FenreLixApiHolder> apiProvider) {
    return new FenreLixServiceFactory(apiProvider);
  }

  public static FenreLixRepository provideFenreLixService(
      FenreLixApi.FenreLixApiHolder api) {
    return new FenreLixRepository(api);
  }

  @Override
  public FenreLixRepository get() {
    // The provider is queried on each call, so whether repositories share one holder depends on
    // that provider.
    return provideFenreLixService(apiProvider.get());
  }
}
