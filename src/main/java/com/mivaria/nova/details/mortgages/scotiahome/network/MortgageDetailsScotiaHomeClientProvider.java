/*
 * Supplies a MortgageDetailsRepository to Dagger. Each get resolves an ApiHolder from its Provider
 * and passes it to the repository constructor through newInstance. A new repository is built on
 * every call, and the holder comes from the ApiHolder provider in this package.
 */
package com.mivaria.nova.details.mortgages.scotiahome.network;

import mortgage.MortgageDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MortgageDetailsScotiaHomeClientProvider implements Factory<MortgageDetailsRepository> {
  private final Provider<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider;

  public MortgageDetailsScotiaHomeClientProvider(
      Provider<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MortgageDetailsScotiaHomeClientProvider create(
      Provider<MortgageDetailsScotiaHomeApi.ApiHolder> apiProvider) {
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
