package com.mivaria.nova.transfers.imm.network;

import app.errors6.ErrorDictionary;
import cards2.ImmRepository;
import mp.b_2;
import uq.a_2;

public final class ImmServiceProvider implements b_2<ImmRepository> {
  private final a_2<ImmApi.ImmApiHolder> apiProvider;

  private final a_2<ErrorDictionary> configProvider;

  public ImmServiceProvider(a_2<ImmApi.ImmApiHolder> apiProvider,
      a_2<ErrorDictionary> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ImmRepository get() {
    // Both dependencies are fetched on every call, and each call builds a new ImmRepository.
    return provideService(apiProvider.get(), configProvider.get());
  }

  public static ImmServiceProvider create(a_2<ImmApi.ImmApiHolder> apiProvider,
      a_2<ErrorDictionary> configProvider) {
    return new ImmServiceProvider(apiProvider, configProvider);
  }

  /**
   * Static, so the repository can also be built straight from dependencies already in hand.
   */
  public static ImmRepository provideService(ImmApi.ImmApiHolder api,
      ErrorDictionary configService) {
    return new ImmRepository(api, configService);
  }
}
