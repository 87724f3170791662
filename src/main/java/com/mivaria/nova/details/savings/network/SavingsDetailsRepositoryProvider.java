/*
 * Dagger factory for SavingsDetailsRepository that combines two injected providers. Each get call
 * takes the current API factory and ErrorDictionary and builds a new repository from them, so the
 * repository's service is also created anew on every get. The static create and newInstance
 * methods build the provider or the repository directly from the given parts.
 */
package com.mivaria.nova.details.savings.network;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavingsDetailsRepositoryProvider implements Factory<SavingsDetailsRepository> {
  private final Provider<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider;

  private final Provider<ErrorDictionary> errorDictionaryProvider;

  public SavingsDetailsRepositoryProvider(
      Provider<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider,
      Provider<ErrorDictionary> errorDictionaryProvider) {
    this.apiProvider = apiProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  public static SavingsDetailsRepositoryProvider create(
      Provider<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider,
      Provider<ErrorDictionary> errorDictionaryProvider) {
    return new SavingsDetailsRepositoryProvider(apiProvider, errorDictionaryProvider);
  }

  public static SavingsDetailsRepository newInstance(SavingsDetailsApi.SavingsDetailsApiFactory api,
      ErrorDictionary errorDictionary) {
    return new SavingsDetailsRepository(api, errorDictionary);
  }

  @Override
  public SavingsDetailsRepository get() {
    return newInstance(apiProvider.get(), errorDictionaryProvider.get());
  }
}
