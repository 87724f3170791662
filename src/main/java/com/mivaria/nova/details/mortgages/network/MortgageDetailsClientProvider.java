package com.mivaria.nova.details.mortgages.network;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new MortgageDetailsClient, taking the API factory and then the error
 * dictionary from their providers.
 */
public final class MortgageDetailsClientProvider implements b_2<MortgageDetailsClient> {

  private final a_2<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider;

  private final a_2<ErrorDictionary> errorDictionaryProvider;

  public MortgageDetailsClientProvider(
          a_2<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider, 
          a_2<ErrorDictionary> errorDictionaryProvider) {
      this.apiProvider = apiProvider;
      this.errorDictionaryProvider = errorDictionaryProvider;
    }

  public static MortgageDetailsClientProvider create(
      a_2<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider,
        a_2<ErrorDictionary> errorDictionaryProvider) {
    return new MortgageDetailsClientProvider(apiProvider, errorDictionaryProvider);
  }

  public static MortgageDetailsClient newInstance(
      MortgageDetailsApi.MortgageDetailsApiFactory mortgageDetailsApiFactory,
        ErrorDictionary errorDictionary) {
    return new MortgageDetailsClient(mortgageDetailsApiFactory, errorDictionary);
  }

  @Override
  public MortgageDetailsClient get() {
    return newInstance(apiProvider.get(), errorDictionaryProvider.get());
  }
}
