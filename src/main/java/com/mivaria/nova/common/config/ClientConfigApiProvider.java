package com.mivaria.nova.common.config;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new ClientConfigApiHolder from whatever EnvironmentClientFactory the
 * injected provider returns at that moment.
 */
public final class ClientConfigApiProvider implements mp.b_2<ClientConfigApi.ClientConfigApiHolder> {
  private final uq.a_2<EnvironmentClientFactory> provider;

  public ClientConfigApiProvider(uq.a_2<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static ClientConfigApiProvider create(
      uq.a_2<EnvironmentClientFactory> provider) {
    return new ClientConfigApiProvider(provider);
  }

  /**
   * get() goes through here, so any change to construction applies to both creation paths.
   */
  public static ClientConfigApi.ClientConfigApiHolder newInstance(
      EnvironmentClientFactory api) {
    return new ClientConfigApi.ClientConfigApiHolder(api);
  }

  @Override
  public ClientConfigApi.ClientConfigApiHolder get() {
    return newInstance(provider.get());
  }
}
