/*
 * Dagger factory that builds an ImmRepository from two injected providers: get() resolves the
 * ImmApiHolder and the ErrorDictionary on each call and passes them, in that order, to the static
 * provideService, which constructs a new repository every time.
 */
package com.mivaria.nova.transfers.imm.network;

import app.errors6.ErrorDictionary;
import cards2.ImmRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImmServiceProvider implements Factory<ImmRepository> {
  private final Provider<ImmApi.ImmApiHolder> apiProvider;

  /**
   * Supplies the ErrorDictionary passed as the repository's second constructor argument.
   */
  private final Provider<ErrorDictionary> configProvider;

  public ImmServiceProvider(Provider<ImmApi.ImmApiHolder> apiProvider,
      Provider<ErrorDictionary> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ImmRepository get() {
    return provideService(apiProvider.get(), configProvider.get());
  }

  public static ImmServiceProvider create(Provider<ImmApi.ImmApiHolder> apiProvider,
      Provider<ErrorDictionary> configProvider) {
    return new ImmServiceProvider(apiProvider, configProvider);
  }

  public static ImmRepository provideService(ImmApi.ImmApiHolder api,
      ErrorDictionary configService) {
    return new ImmRepository(api, configService);
  }
}
