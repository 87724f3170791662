package com.mivaria.nova.details.loans.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() call builds a new LoanDetailsApiFactory from whatever retrofitProvider returns then.
 * newInstance builds one directly, with no provider.
 */
public final class LoanDetailsApiFactoryProvider implements b_2<LoanDetailsApi.LoanDetailsApiFactory> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public LoanDetailsApiFactoryProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static LoanDetailsApiFactoryProvider create(a_2<EnvironmentClientFactory> retrofitProvider) {
    return new LoanDetailsApiFactoryProvider(retrofitProvider);
  }

  public static LoanDetailsApi.LoanDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new LoanDetailsApi.LoanDetailsApiFactory(retrofit);
  }

  @Override
  public LoanDetailsApi.LoanDetailsApiFactory get() {
    return newInstance(retrofitProvider.get());
  }
}
