/*
 * A Dagger factory for FenreLixApiHolder. Each get() pulls a fresh EnvironmentClientFactory from
 * the provider and passes it to provideFenreLixApi, which constructs the holder. The static create
 * and provideFenreLixApi methods let callers build the factory, or the holder, directly without an
 * instance.
 */
package com.mivaria.nova.fenrelix.network;

import app.network4.EnvironmentClientFactory;

/**
 * Supplies an FenreLixApiHolder built around the client factory that the wrapped provider
 * returns.
 */
public final class FenreLixApiFactory implements dagger.internal.Factory<FenreLixApi.FenreLixApiHolder> {
  private final javax.inject.Provider<EnvironmentClientFactory> retrofitProvider;

  public FenreLixApiFactory(javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static FenreLixApiFactory create(
      javax.inject.Provider<EnvironmentClientFactory> retrofitProvider) {
    return new FenreLixApiFactory(retrofitProvider);
  }

  public static FenreLixApi.FenreLixApiHolder provideFenreLixApi(
      EnvironmentClientFactory retrofit) {
    return new FenreLixApi.FenreLixApiHolder(retrofit);
  }

  @Override
  public FenreLixApi.FenreLixApiHolder get() {
    // Builds a new holder on every call and caches nothing. Any sharing has to come from whatever
    // wraps this factory.
    return provideFenreLixApi(retrofitProvider.get());
  }
}
