/*
 * Supplies MortgageDetailsApiFactory to Dagger. get resolves an EnvironmentClientFactory from the
 * Provider and hands it to newInstance, which constructs the factory. No instance is kept, so
 * every get returns a new one, and the static newInstance allows construction without a Provider.
 */
package com.mivaria.nova.details.mortgages.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MortgageDetailsApiFactoryProvider implements Factory<MortgageDetailsApi.MortgageDetailsApiFactory> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public MortgageDetailsApiFactoryProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MortgageDetailsApiFactoryProvider create(
      Provider<EnvironmentClientFactory> retrofitProvider) {
    return new MortgageDetailsApiFactoryProvider(retrofitProvider);
  }

  public static MortgageDetailsApi.MortgageDetailsApiFactory newInstance(
      EnvironmentClientFactory retrofit) {
    return new MortgageDetailsApi.MortgageDetailsApiFactory(retrofit);
  }

  @Override
  public MortgageDetailsApi.MortgageDetailsApiFactory get() {
    return newInstance(retrofitProvider.get());
  }
}
