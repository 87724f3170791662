/*
 * Dagger factory that builds a new ClientConfigApi.ClientConfigApiProvider on every get call,
 * taking the EnvironmentClientFactory from the injected provider at that moment; newInstance does
 * the same construction for callers that already hold the factory.
 */
package com.mivaria.nova.common.config;

import app.network4.EnvironmentClientFactory;

public final class ClientConfigApiProvider implements dagger.internal.Factory<ClientConfigApi.ClientConfigApiProvider> {
  private final javax.inject.Provider<EnvironmentClientFactory> provider;

  public ClientConfigApiProvider(javax.inject.Provider<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static ClientConfigApiProvider create(
      javax.inject.Provider<EnvironmentClientFactory> provider) {
    return new ClientConfigApiProvider(provider);
  }

  public static ClientConfigApi.ClientConfigApiProvider newInstance(
      EnvironmentClientFactory api) {
    return new ClientConfigApi.ClientConfigApiProvider(api);
  }

  @Override
  public ClientConfigApi.ClientConfigApiProvider get() {
    return newInstance(provider.get());
  }
}
