package com.mivaria.nova.transfers.torbetia.network;

import mp.b_2;
import app.network4.EnvironmentClientFactory;
import uq.a_2;

public final class TorbeTiaApiProvider implements b_2<TorbeTiaApi.ApiHolder> {
  private final a_2<EnvironmentClientFactory> clientProvider;

  public TorbeTiaApiProvider(a_2<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TorbeTiaApi.ApiHolder get() {
    // The client factory is resolved on every call and wrapped in a new ApiHolder. Nothing is
    // cached here.
    return provideApi(clientProvider.get());
  }

  public static TorbeTiaApiProvider create(a_2<EnvironmentClientFactory> clientProvider) {
    return new TorbeTiaApiProvider(clientProvider);
  }

  public static TorbeTiaApi.ApiHolder provideApi(EnvironmentClientFactory clientFactory) {
    return new TorbeTiaApi.ApiHolder(clientFactory);
  }
}
