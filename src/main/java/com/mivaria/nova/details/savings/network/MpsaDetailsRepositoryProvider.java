/*
 * Dagger factory for MpsaDetailsRepository. Each get call asks the injected provider for an
 * MpsaDetailsApiFactory and constructs a new repository, which then creates its own API service.
 * Nothing is cached here, so any scoping is set outside this class.
 */
package com.mivaria.nova.details.savings.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpsaDetailsRepositoryProvider implements Factory<MpsaDetailsRepository> {
  private final Provider<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider;

  public MpsaDetailsRepositoryProvider(Provider<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MpsaDetailsRepositoryProvider create(
      Provider<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider) {
    return new MpsaDetailsRepositoryProvider(factoryProvider);
  }

  public static MpsaDetailsRepository newInstance(MpsaDetailsApi.MpsaDetailsApiFactory factory) {
    return new MpsaDetailsRepository(factory);
  }

  @Override
  public MpsaDetailsRepository get() {
    return newInstance(factoryProvider.get());
  }
}
