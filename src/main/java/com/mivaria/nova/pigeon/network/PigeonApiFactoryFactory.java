/*
 * Dagger factory that produces a PigeonApi.Factory. Each get() call resolves an
 * EnvironmentClientFactory from the provider and passes it to the static provideApi, which builds
 * a new Factory.
 */
package com.mivaria.nova.pigeon.network;

import app.network4.EnvironmentClientFactory;

public final class PigeonApiFactoryFactory implements dagger.internal.Factory<PigeonApi.Factory> {
  private final javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider;

  public PigeonApiFactoryFactory(javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider) {
    this.mapClientFactoryProvider = mapClientFactoryProvider;
  }

  @Override
  public PigeonApi.Factory get() {
    return provideApi(mapClientFactoryProvider.get());
  }

  public static PigeonApiFactoryFactory create(
      javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider) {
    return new PigeonApiFactoryFactory(mapClientFactoryProvider);
  }

  public static PigeonApi.Factory provideApi(EnvironmentClientFactory mapClientFactory) {
    return new PigeonApi.Factory(mapClientFactory);
  }
}
