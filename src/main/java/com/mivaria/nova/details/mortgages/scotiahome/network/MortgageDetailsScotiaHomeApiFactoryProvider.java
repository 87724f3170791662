/*
 * Supplies the nested ApiHolder to Dagger. Each get resolves an EnvironmentClientFactory from the
 * Provider and passes it to the ApiHolder constructor through newInstance. No holder is kept
 * between calls, and the client provider in this package builds a repository from the holder.
 */
package com.mivaria.nova.details.mortgages.scotiahome.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MortgageDetailsScotiaHomeApiFactoryProvider implements Factory<MortgageDetailsScotiaHomeApi.ApiHolder> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public MortgageDetailsScotiaHomeApiFactoryProvider(
      Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MortgageDetailsScotiaHomeApiFactoryProvider create(
      Provider<EnvironmentClientFactory> retrofitProvider) {
    return new MortgageDetailsScotiaHomeApiFactoryProvider(retrofitProvider);
  }

  public static MortgageDetailsScotiaHomeApi.ApiHolder newInstance(EnvironmentClientFactory retrofit) {
    return new MortgageDetailsScotiaHomeApi.ApiHolder(retrofit);
  }

  @Override
  public MortgageDetailsScotiaHomeApi.ApiHolder get() {
    return newInstance(retrofitProvider.get());
  }
}
