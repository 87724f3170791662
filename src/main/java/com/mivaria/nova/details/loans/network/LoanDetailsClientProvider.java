/*
 * Supplies LoanDetailsClient to Dagger. Each get fetches a LoanDetailsApiFactory from its Provider
 * and passes it to the client constructor, which calls create on it straight away. Each get yields
 * a new client.
 */
package com.mivaria.nova.details.loans.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanDetailsClientProvider implements Factory<LoanDetailsClient> {
  private final Provider<LoanDetailsApi.LoanDetailsApiFactory> apiProvider;

  public LoanDetailsClientProvider(Provider<LoanDetailsApi.LoanDetailsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LoanDetailsClientProvider create(Provider<LoanDetailsApi.LoanDetailsApiFactory> apiProvider) {
    return new LoanDetailsClientProvider(apiProvider);
  }

  public static LoanDetailsClient newInstance(LoanDetailsApi.LoanDetailsApiFactory loanDetailsApiFactory) {
    return new LoanDetailsClient(loanDetailsApiFactory);
  }

  @Override
  public LoanDetailsClient get() {
    return newInstance(apiProvider.get());
  }
}
