/*
 * Supplies LoanDetailsApiFactory instances to Dagger. get pulls an EnvironmentClientFactory from
 * the injected Provider and passes it to newInstance, which calls the factory's constructor.
 * Nothing is cached, so each get builds a new LoanDetailsApiFactory.
 */
package com.mivaria.nova.details.loans.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanDetailsApiFactoryProvider implements Factory<LoanDetailsApi.LoanDetailsApiFactory> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public LoanDetailsApiFactoryProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static LoanDetailsApiFactoryProvider create(Provider<EnvironmentClientFactory> retrofitProvider) {
    return new LoanDetailsApiFactoryProvider(retrofitProvider);
  }

  /**
   * Static path for callers that already hold the client factory and need no Provider.
   */
  public static LoanDetailsApi.LoanDetailsApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new LoanDetailsApi.LoanDetailsApiFactory(retrofit);
  }

  @Override
  public LoanDetailsApi.LoanDetailsApiFactory get() {
    // The provider is resolved on every call, so the dependency is fetched when get runs rather
    // than at construction.
    return newInstance(retrofitProvider.get());
  }
}
