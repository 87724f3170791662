/*
 * Supplies BraraVioService to Dagger. get() resolves an API provider and an ErrorDictionary and
 * passes them, in that order, to the static provideService, which can also be called directly.
 */
package com.mivaria.nova.braravio.network;

import app.inject.alerts.BraraVioService;
import dagger.internal.Factory;
import app.errors6.ErrorDictionary;
import javax.inject.Provider;

/**
 * Dagger factory for BraraVioService. Each get() resolves both providers and builds a fresh
 * service, with no caching here.
 */
public final class BraraVioServiceProvider implements Factory<BraraVioService> {
  private final Provider<BraraVioApi.BraraVioApiProvider> apiProvider;

  /**
   * Supplies the ErrorDictionary that becomes the service's second constructor argument.
   */
  private final Provider<ErrorDictionary> dataSourceProvider;

  public BraraVioServiceProvider(
      Provider<BraraVioApi.BraraVioApiProvider> apiProvider,
      Provider<ErrorDictionary> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static BraraVioServiceProvider create(
      Provider<BraraVioApi.BraraVioApiProvider> apiProvider,
      Provider<ErrorDictionary> dataSourceProvider) {
    return new BraraVioServiceProvider(apiProvider, dataSourceProvider);
  }

  public static BraraVioService provideService(
      BraraVioApi.BraraVioApiProvider api,
      ErrorDictionary dataSource) {
    return new BraraVioService(api, dataSource);
  }

  @Override
  public BraraVioService get() {
    // The API provider is resolved before the ErrorDictionary, in the argument order
    // provideService expects. Every call resolves both again.
    return provideService(apiProvider.get(), dataSourceProvider.get());
  }
}
