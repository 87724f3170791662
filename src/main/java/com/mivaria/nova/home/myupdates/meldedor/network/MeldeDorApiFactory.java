/*
 * Dagger factory that builds MeldeDorApi.ApiProvider instances from an EnvironmentClientFactory.
 * get pulls a client from the injected provider on each call and passes it to newInstance, so
 * every call yields a new ApiProvider; create and newInstance let callers build the factory or the
 * object directly.
 */
package com.mivaria.nova.home.myupdates.meldedor.network;

import dagger.internal.Factory;

import app.network4.EnvironmentClientFactory;

import javax.inject.Provider;

public final class MeldeDorApiFactory implements Factory<MeldeDorApi.ApiProvider> {
  private final Provider<EnvironmentClientFactory> clientProvider;

  public MeldeDorApiFactory(Provider<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MeldeDorApi.ApiProvider get() {
    return newInstance(clientProvider.get());
  }

  public static MeldeDorApiFactory create(
      Provider<EnvironmentClientFactory> clientProvider) {
    return new MeldeDorApiFactory(clientProvider);
  }

  public static MeldeDorApi.ApiProvider newInstance(EnvironmentClientFactory client) {
    return new MeldeDorApi.ApiProvider(client);
  }
}
