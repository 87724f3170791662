package com.mivaria.nova.details.mortgages.scotiahome.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() call builds a new MortgageDetailsScotiaHomeApi.ApiHolder around whatever
 * retrofitProvider returns then.
 */
public final class MortgageDetailsScotiaHomeApiFactoryProvider implements b_2<MortgageDetailsScotiaHomeApi.ApiHolder> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public MortgageDetailsScotiaHomeApiFactoryProvider(
      a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MortgageDetailsScotiaHomeApiFactoryProvider create(
      a_2<EnvironmentClientFactory> retrofitProvider) {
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
