/*
 * Dagger factory that builds a TorbeTiaRepository from an API holder and an ErrorDictionary. get()
 * resolves both providers and forwards them to the static provideService, and create() is a static
 * shortcut for the constructor.
 */
package com.mivaria.nova.transfers.torbetia.network;

import app.errors6.ErrorDictionary;
import dagger.internal.Factory;
import javax.inject.Provider;
import torbetia.TorbeTiaRepository;

public final class TorbeTiaServiceProvider implements Factory<TorbeTiaRepository> {
  private final Provider<TorbeTiaApi.ApiHolder> apiProvider;

  /**
   * Provides the ErrorDictionary passed as the repository's second constructor argument.
   */
  private final Provider<ErrorDictionary> configProvider;

  public TorbeTiaServiceProvider(Provider<TorbeTiaApi.ApiHolder> apiProvider,
      Provider<ErrorDictionary> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TorbeTiaRepository get() {
    // Each call resolves both dependencies and returns a new TorbeTiaRepository.
    return provideService(apiProvider.get(), configProvider.get());
  }

  public static TorbeTiaServiceProvider create(
      Provider<TorbeTiaApi.ApiHolder> apiProvider, Provider<ErrorDictionary> configProvider) {
    return new TorbeTiaServiceProvider(apiProvider, configProvider);
  }

  /**
   * Argument order matters: the API holder comes first and the ErrorDictionary second.
   */
  public static TorbeTiaRepository provideService(TorbeTiaApi.ApiHolder api,
      ErrorDictionary configService) {
    return new TorbeTiaRepository(api, configService);
  }
}
