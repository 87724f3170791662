/*
 * Dagger factory that supplies an MpsaDetailsApiFactory: each get call takes a fresh
 * EnvironmentClientFactory from the injected provider and wraps it through newInstance, so every
 * get yields a new factory object. The static create and newInstance methods build the provider or
 * the factory directly.
 */
package com.mivaria.nova.details.savings.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpsaDetailsApiFactoryProvider implements Factory<MpsaDetailsApi.MpsaDetailsApiFactory> {
  private final Provider<EnvironmentClientFactory> factoryProvider;

  public MpsaDetailsApiFactoryProvider(Provider<EnvironmentClientFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MpsaDetailsApiFactoryProvider create(
      Provider<EnvironmentClientFactory> factoryProvider) {
    return new MpsaDetailsApiFactoryProvider(factoryProvider);
  }

  public static MpsaDetailsApi.MpsaDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new MpsaDetailsApi.MpsaDetailsApiFactory(retrofit);
  }

  @Override
  public MpsaDetailsApi.MpsaDetailsApiFactory get() {
    return newInstance(factoryProvider.get());
  }
}
