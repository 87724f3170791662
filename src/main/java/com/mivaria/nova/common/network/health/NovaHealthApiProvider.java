package com.mivaria.nova.common.network.health;

import app.network4.EnvironmentClientFactory;

/**
 * Each get() builds a new NovaHealthApiHolder from whatever EnvironmentClientFactory the injected
 * provider returns at that moment.
 */
public final class NovaHealthApiProvider implements mp.b_2<NovaHealthApi.NovaHealthApiHolder> {
  private final uq.a_2<EnvironmentClientFactory> provider;

  public NovaHealthApiProvider(uq.a_2<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static NovaHealthApiProvider create(uq.a_2<EnvironmentClientFactory> provider) {
    return new NovaHealthApiProvider(provider);
  }

  /**
   * get() goes through here, so a change to construction applies to both paths.
   */
  public static NovaHealthApi.NovaHealthApiHolder newInstance(EnvironmentClientFactory api) {
    return new NovaHealthApi.NovaHealthApiHolder(api);
  }

  @Override
  public NovaHealthApi.NovaHealthApiHolder get() {
    return newInstance(provider.get());
  }
}
