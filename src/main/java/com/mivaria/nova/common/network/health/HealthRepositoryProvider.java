/*
 * Dagger factory that creates a new HealthService on each get, passing it the
 * NovaHealthApiProvider obtained from apiProvider at call time; newInstance does the same
 * construction for code that already has the api holder.
 */
package com.mivaria.nova.common.network.health;

import app.health.HealthService;

public final class HealthRepositoryProvider implements dagger.internal.Factory<HealthService> {
  private final javax.inject.Provider<NovaHealthApi.NovaHealthApiProvider> apiProvider;

  public HealthRepositoryProvider(javax.inject.Provider<NovaHealthApi.NovaHealthApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static HealthRepositoryProvider create(
      javax.inject.Provider<NovaHealthApi.NovaHealthApiProvider> apiProvider) {
    return new HealthRepositoryProvider(apiProvider);
  }

  public static HealthService newInstance(NovaHealthApi.NovaHealthApiProvider api) {
    return new HealthService(api);
  }

  @Override
  public HealthService get() {
    return newInstance(apiProvider.get());
  }
}
