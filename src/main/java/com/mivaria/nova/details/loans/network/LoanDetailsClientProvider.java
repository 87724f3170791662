package com.mivaria.nova.details.loans.network;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new LoanDetailsClient, which in turn asks the factory for its own service.
 */
public final class LoanDetailsClientProvider implements b_2<LoanDetailsClient> {
  private final a_2<LoanDetailsApi.LoanDetailsApiFactory> apiProvider;

  public LoanDetailsClientProvider(a_2<LoanDetailsApi.LoanDetailsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static LoanDetailsClientProvider create(a_2<LoanDetailsApi.LoanDetailsApiFactory> apiProvider) {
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
