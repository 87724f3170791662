package com.mivaria.nova.fenrelix.network;

import app.network4.EnvironmentClientFactory;

/**
 * Supplies an FenreLixApiHolder built around the client factory that the wrapped provider
 * returns.
 */
public final class FenreLixApiFactory implements mp.b_2<FenreLixApi.FenreLixApiHolder> {
  private final uq.a_2<EnvironmentClientFactory> retrofitProvider;

  public FenreLixApiFactory(uq.a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static FenreLixApiFactory create(
      uq.a_2<EnvironmentClientFactory> retrofitProvider) {
    return new FenreLixApiFactory(retrofitProvider);
  }

  public static FenreLixApi.FenreLixApiHolder provideFenreLixApi(
      EnvironmentClientFactory retrofit) {
    return new FenreLixApi.FenreLixApiHolder(retrofit);
  }

  @Override
  public FenreLixApi.FenreLixApiHolder get() {
    // Each call builds a new holder, and nothing here caches it.
    return provideFenreLixApi(retrofitProvider.get());
  }
}
