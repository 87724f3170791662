/*
 * Dagger factory that wraps an EnvironmentClientFactory in a new
 * NovaHealthApi.NovaHealthApiProvider on every get, reading the factory from the injected provider
 * each time; its output is the type HealthRepositoryProvider takes as input.
 */
package com.mivaria.nova.common.network.health;

import app.network4.EnvironmentClientFactory;

public final class NovaHealthApiProvider implements dagger.internal.Factory<NovaHealthApi.NovaHealthApiProvider> {
  private final javax.inject.Provider<EnvironmentClientFactory> provider;

  public NovaHealthApiProvider(javax.inject.Provider<EnvironmentClientFactory> provider) {
    this.provider = provider;
  }

  public static NovaHealthApiProvider create(javax.inject.Provider<EnvironmentClientFactory> provider) {
    return new NovaHealthApiProvider(provider);
  }

  public static NovaHealthApi.NovaHealthApiProvider newInstance(EnvironmentClientFactory api) {
    return new NovaHealthApi.NovaHealthApiProvider(api);
  }

  @Override
  public NovaHealthApi.NovaHealthApiProvider get() {
    return newInstance(provider.get());
  }
}
