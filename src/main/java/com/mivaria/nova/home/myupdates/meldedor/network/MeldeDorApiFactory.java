package com.mivaria.nova.home.myupdates.meldedor.network;

import mp.b_2;

import app.network4.EnvironmentClientFactory;

import uq.a_2;

public final class MeldeDorApiFactory implements b_2<MeldeDorApi.ApiProvider> {
  private final a_2<EnvironmentClientFactory> clientProvider;

  public MeldeDorApiFactory(a_2<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MeldeDorApi.ApiProvider get() {
    return newInstance(clientProvider.get());
  }

  public static MeldeDorApiFactory create(
      a_2<EnvironmentClientFactory> clientProvider) {
    return new MeldeDorApiFactory(clientProvider);
  }

  public static MeldeDorApi.ApiProvider newInstance(EnvironmentClientFactory client) {
    return new MeldeDorApi.ApiProvider(client);
  }
}
