package com.mivaria.nova.details.savings.network;

import mp.b_2;

import uq.a_2;

/**
 * get() asks factoryProvider for a factory and builds a new repository, and so a new API, on every
 * call.
 */
public final class MpsaDetailsRepositoryProvider implements b_2<MpsaDetailsRepository> {
  private final a_2<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider;

  public MpsaDetailsRepositoryProvider(a_2<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MpsaDetailsRepositoryProvider create(
      a_2<MpsaDetailsApi.MpsaDetailsApiFactory> factoryProvider) {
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
