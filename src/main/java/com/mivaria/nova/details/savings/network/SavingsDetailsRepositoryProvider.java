package com.mivaria.nova.details.savings.network;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

/**
 * Each get() fetches an API factory and an error dictionary from their providers and builds a new
 * repository. Instances are not shared between calls.
 */
public final class SavingsDetailsRepositoryProvider implements b_2<SavingsDetailsRepository> {
  private final a_2<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider;

  private final a_2<ErrorDictionary> errorDictionaryProvider;

  public SavingsDetailsRepositoryProvider(
      a_2<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider,
      a_2<ErrorDictionary> errorDictionaryProvider) {
    this.apiProvider = apiProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  public static SavingsDetailsRepositoryProvider create(
      a_2<SavingsDetailsApi.SavingsDetailsApiFactory> apiProvider,
      a_2<ErrorDictionary> errorDictionaryProvider) {
    return new SavingsDetailsRepositoryProvider(apiProvider, errorDictionaryProvider);
  }

  /**
   * Lets a repository be built directly, without going through providers.
   */
  public static SavingsDetailsRepository newInstance(SavingsDetailsApi.SavingsDetailsApiFactory api,
      ErrorDictionary errorDictionary) {
    return new SavingsDetailsRepository(api, errorDictionary);
  }

  @Override
  public SavingsDetailsRepository get() {
    return newInstance(apiProvider.get(), errorDictionaryProvider.get());
  }
}
