/*
 * Dagger factory that produces a new ClientConfigService on each get call from the api holder its
 * injected provider returns at that moment; create wraps a provider into this factory, and
 * newInstance builds the service directly when the api holder is already at hand.
 */
package com.mivaria.nova.common.config;

import app.config.ClientConfigService;

public final class ClientConfigRepositoryProvider implements dagger.internal.Factory<ClientConfigService> {
  private final javax.inject.Provider<ClientConfigApi.ClientConfigApiProvider> provider;

  public ClientConfigRepositoryProvider(
      javax.inject.Provider<ClientConfigApi.ClientConfigApiProvider> provider) {
    this.provider = provider;
  }

  public static ClientConfigRepositoryProvider create(
      javax.inject.Provider<ClientConfigApi.ClientConfigApiProvider> provider) {
    return new ClientConfigRepositoryProvider(provider);
  }

  public static ClientConfigService newInstance(ClientConfigApi.ClientConfigApiProvider api) {
    return new ClientConfigService(api);
  }

  @Override
  public ClientConfigService get() {
    return newInstance(provider.get());
  }
}
