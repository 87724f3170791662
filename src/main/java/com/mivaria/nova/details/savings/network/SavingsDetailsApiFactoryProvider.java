package com.mivaria.nova.details.savings.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new factory from the current factoryProvider value, so no instance is shared
 * between calls.
 */
public final class SavingsDetailsApiFactoryProvider implements b_2<SavingsDetailsApi.SavingsDetailsApiFactory> {
  private final a_2<EnvironmentClientFactory> factoryProvider;

  public SavingsDetailsApiFactoryProvider(a_2<EnvironmentClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static SavingsDetailsApiFactoryProvider create(
      a_2<EnvironmentClientFactory> factoryProvider) {
    return new SavingsDetailsApiFactoryProvider(factoryProvider);
  }

  /**
   * Lets a factory be built directly, without going through a provider.
   */
  public static SavingsDetailsApi.SavingsDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new SavingsDetailsApi.SavingsDetailsApiFactory(retrofit);
  }

  @Override
  public SavingsDetailsApi.SavingsDetailsApiFactory get() {
    return newInstance(factoryProvider.get());
  }
}
