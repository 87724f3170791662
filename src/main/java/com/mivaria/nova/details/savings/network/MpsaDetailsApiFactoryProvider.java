package com.mivaria.nova.details.savings.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new factory from the current factoryProvider value. Nothing is cached.
 */
public final class MpsaDetailsApiFactoryProvider implements b_2<MpsaDetailsApi.MpsaDetailsApiFactory> {
  private final a_2<EnvironmentClientFactory> factoryProvider;

  public MpsaDetailsApiFactoryProvider(a_2<EnvironmentClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MpsaDetailsApiFactoryProvider create(
      a_2<EnvironmentClientFactory> factoryProvider) {
    return new MpsaDetailsApiFactoryProvider(factoryProvider);
  }

  /**
   * Lets a factory be built directly, without going through a provider.
   */
  public static MpsaDetailsApi.MpsaDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new MpsaDetailsApi.MpsaDetailsApiFactory(retrofit);
  }

  @Override
  public MpsaDetailsApi.MpsaDetailsApiFactory get() {
    return newInstance(factoryProvider.get());
  }
}
