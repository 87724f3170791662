/*
 * Supplies MortgageDetailsClient to Dagger from two Providers, one for the API factory and one for
 * the ErrorDictionary. Each get resolves both, in that order, and passes them to the client
 * constructor, which calls create on the factory at once. No client is cached between calls.
 */
package com.mivaria.nova.details.mortgages.network;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MortgageDetailsClientProvider implements Factory<MortgageDetailsClient> {

  private final Provider<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider;

  private final Provider<ErrorDictionary> errorDictionaryProvider;

  public MortgageDetailsClientProvider(
          Provider<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider, 
          Provider<ErrorDictionary> errorDictionaryProvider) {
      this.apiProvider = apiProvider;
      this.errorDictionaryProvider = errorDictionaryProvider;
    }

  public static MortgageDetailsClientProvider create(
      Provider<MortgageDetailsApi.MortgageDetailsApiFactory> apiProvider,
        Provider<ErrorDictionary> errorDictionaryProvider) {
    return new MortgageDetailsClientProvider(apiProvider, errorDictionaryProvider);
  }

  /**
   * Argument order matches the client constructor: API factory first, dictionary second.
   */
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
