/*
 * A Dagger factory for ChequingDetailsApi.ApiFactory. It holds a Provider of
 * EnvironmentClientFactory, and each get() resolves it and builds a new ApiFactory through
 * newInstance. The static create wraps a provider in this factory.
 */
package com.mivaria.nova.details.chequing.network;

import app.network4.EnvironmentClientFactory;

public final class ApiFactoryProvider implements dagger.internal.Factory<ChequingDetailsApi.ApiFactory> {
  private final javax.inject.Provider<EnvironmentClientFactory> retrofitProvider;

  public ApiFactoryProvider(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChequingDetailsApi.ApiFactory get() {
    return newInstance(retrofitProvider.get());
  }

  public static ApiFactoryProvider create(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    return new ApiFactoryProvider(retrofitProvider);
  }

  public static ChequingDetailsApi.ApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new ChequingDetailsApi.ApiFactory(retrofit);
  }
}
