package com.mivaria.nova.pigeon.network;

import app.network4.EnvironmentClientFactory;

public final class PigeonApiFactoryFactory implements mp.b_2<PigeonApi.Factory> {
  private final uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider;

  public PigeonApiFactoryFactory(uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider) {
    this.mapClientFactoryProvider = mapClientFactoryProvider;
  }

  @Override
  public PigeonApi.Factory get() {
    return provideApi(mapClientFactoryProvider.get());
  }

  public static PigeonApiFactoryFactory create(
      uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider) {
    return new PigeonApiFactoryFactory(mapClientFactoryProvider);
  }

  public static PigeonApi.Factory provideApi(EnvironmentClientFactory mapClientFactory) {
    return new PigeonApi.Factory(mapClientFactory);
  }
}
