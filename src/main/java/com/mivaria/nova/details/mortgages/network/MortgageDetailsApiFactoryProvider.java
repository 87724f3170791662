package com.mivaria.nova.details.mortgages.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() call builds a new MortgageDetailsApiFactory from whatever retrofitProvider returns
 * then. newInstance builds one directly, with no provider.
 */
public final class MortgageDetailsApiFactoryProvider implements b_2<MortgageDetailsApi.MortgageDetailsApiFactory> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public MortgageDetailsApiFactoryProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MortgageDetailsApiFactoryProvider create(
      a_2<EnvironmentClientFactory> retrofitProvider) {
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
