package com.mivaria.nova.transfers.torbetia.network;

import app.errors6.ErrorDictionary;
import mp.b_2;
import uq.a_2;
import torbetia.TorbeTiaRepository;

public final class TorbeTiaServiceProvider implements b_2<TorbeTiaRepository> {
  private final a_2<TorbeTiaApi.ApiHolder> apiProvider;

  private final a_2<ErrorDictionary> configProvider;

  public TorbeTiaServiceProvider(a_2<TorbeTiaApi.ApiHolder> apiProvider,
      a_2<ErrorDictionary> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TorbeTiaRepository get() {
    // Each call resolves both dependencies and returns a new TorbeTiaRepository.
    return provideService(apiProvider.get(), configProvider.get());
  }

  public static TorbeTiaServiceProvider create(
      a_2<TorbeTiaApi.ApiHolder> apiProvider, a_2<ErrorDictionary> configProvider) {
    return new TorbeTiaServiceProvider(apiProvider, configProvider);
  }

  /**
   * Static entry for building the repository from dependencies already resolved.
   */
  public static TorbeTiaRepository provideService(TorbeTiaApi.ApiHolder api,
      ErrorDictionary configService) {
    return new TorbeTiaRepository(api, configService);
  }
}
