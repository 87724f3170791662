package com.mivaria.nova.home.myupdates.meldedor.network;

import app.errors6.ErrorDictionary;

import mp.b_2;

import uq.a_2;

public final class MeldeDorRepositoryFactory implements b_2<MeldeDorRepository> {
  private final a_2<MeldeDorApi.ApiProvider> apiProvider;

  private final a_2<ErrorDictionary> errorDictionaryProvider;

  public MeldeDorRepositoryFactory(a_2<MeldeDorApi.ApiProvider> apiProvider,
      a_2<ErrorDictionary> errorDictionaryProvider) {
    this.apiProvider = apiProvider;
    this.errorDictionaryProvider = errorDictionaryProvider;
  }

  @Override
  public MeldeDorRepository get() {
    return newInstance(apiProvider.get(), errorDictionaryProvider.get());
  }

  public static MeldeDorRepositoryFactory create(
      a_2<MeldeDorApi.ApiProvider> apiProvider,
      a_2<ErrorDictionary> errorDictionaryProvider) {
    return new MeldeDorRepositoryFactory(apiProvider, errorDictionaryProvider);
  }

  public static MeldeDorRepository newInstance(MeldeDorApi.ApiProvider apiProvider,
      ErrorDictionary errorDictionary) {
    return new MeldeDorRepository(apiProvider, errorDictionary);
  }
}
