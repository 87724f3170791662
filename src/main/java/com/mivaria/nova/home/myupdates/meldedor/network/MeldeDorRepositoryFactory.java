/*
 * Dagger factory for MeldeDorRepository, holding providers for the API provider and the error
 * dictionary. get resolves both providers on each call and passes them to newInstance, which
 * builds a new repository; create wraps the two providers in a factory. Because the repository
 * reads its API at construction, each get also calls getApi on the API provider it receives.
 */
package com.mivaria.nova.home.myupdates.meldedor.network;

import app.errors6.ErrorDictionary;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeldeDorRepositoryFactory implements Factory<MeldeDorRepository> {
  private final Provider<MeldeDorApi.ApiProvider> apiProvider;

  private final Provider<ErrorDictionary> errorDictionaryProvider;

  public MeldeDorRepositoryFactory(Provider<MeldeDorApi.ApiProvider> apiProvider,
      Provider<ErrorDictionary> errorDictionaryProvider) {
    this.apiProvider = apiProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  @Override
  public MeldeDorRepository get() {
    return newInstance(apiProvider.get(), errorDictionaryProvider.get());
  }

  public static MeldeDorRepositoryFactory create(
      Provider<MeldeDorApi.ApiProvider> apiProvider,
      Provider<ErrorDictionary> errorDictionaryProvider) {
    return new MeldeDorRepositoryFactory(apiProvider, errorDictionaryProvider);
  }

  public static MeldeDorRepository newInstance(MeldeDorApi.ApiProvider apiProvider,
      ErrorDictionary errorDictionary) {
    return new MeldeDorRepository(apiProvider, errorDictionary);
  }
}
