package com.mivaria.nova.details.mortgages.scotiahome.network;

import mortgage.MortgageDetailsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Supplies a MortgageDetailsRepository built around the ApiHolder rather than a client from this
 * package; a new one is made on each get().
 */
public final class MortgageDetailsScotiaHomeClientProvider implements b_2<MortgageDetailsRepository> {
  private final a_2<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider;

  public MortgageDetailsScotiaHomeClientProvider(
      a_2<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MortgageDetailsScotiaHomeClientProvider create(
      a_2<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider) {
    return new MortgageDetailsScotiaHomeClientProvider(apiProvider);
  }

  public static MortgageDetailsRepository newInstance(MortgageDetailsScotiaHomeApi.ApiHolder apiHolder) {
    return new MortgageDetailsRepository(apiHolder);
  }

  @Override
  public MortgageDetailsRepository get() {
    return newInstance(apiProvider.get());
  }
}
