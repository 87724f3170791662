package com.mivaria.nova.details.chequing.network;

import app.network4.EnvironmentClientFactory;

/**
 * get resolves retrofitProvider on every call and returns a new ApiFactory. Nothing is cached
 * here.
 */
public final class ApiFactoryProvider implements mp.b_2<ChequingDetailsApi.ApiFactory> {
  private final uq.a_2<EnvironmentClientFactory> retrofitProvider;

  public ApiFactoryProvider(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChequingDetailsApi.ApiFactory get() {
    return newInstance(retrofitProvider.get());
  }

  public static ApiFactoryProvider create(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
    return new ApiFactoryProvider(retrofitProvider);
  }

  public static ChequingDetailsApi.ApiFactory newInstance(EnvironmentClientFactory retrofit) {
    return new ChequingDetailsApi.ApiFactory(retrofit);
  }
}
