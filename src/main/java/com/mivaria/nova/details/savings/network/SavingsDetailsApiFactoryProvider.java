/*
 * Dagger factory that yields a new SavingsDetailsApi.SavingsDetailsApiFactory on each get call. It
 * builds that factory from whatever EnvironmentClientFactory the injected provider returns at that
 * moment. The static create and newInstance methods build the provider or the factory without an
 * instance of this class.
 */
package com.mivaria.nova.details.savings.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavingsDetailsApiFactoryProvider implements Factory<SavingsDetailsApi.SavingsDetailsApiFactory> {
  private final Provider<EnvironmentClientFactory> factoryProvider;

  public SavingsDetailsApiFactoryProvider(Provider<EnvironmentClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static SavingsDetailsApiFactoryProvider create(
      Provider<EnvironmentClientFactory> factoryProvider) {
    return new SavingsDetailsApiFactoryProvider(factoryProvider);
  }

  public static SavingsDetailsApi.SavingsDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new SavingsDetailsApi.SavingsDetailsApiFactory(retrofit);
  }

  @Override
  public SavingsDetailsApi.SavingsDetailsApiFactory get() {
    return newInstance(factoryProvider.get());
  }
}
