package com.mivaria.nova.transfers.pad.network;

import mp.b_2;
import app.network4.EnvironmentClientFactory;
import uq.a_2;

public final class PadApiProvider implements b_2<PadApi.PadApiHolder> {
  private final a_2<EnvironmentClientFactory> clientProvider;

  public PadApiProvider(a_2<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PadApi.PadApiHolder get() {
    // Each get() resolves the client factory again and wraps it in a new PadApiHolder. No instance
    // is reused.
    return provideApi(clientProvider.get());
  }

  public static PadApiProvider create(a_2<EnvironmentClientFactory> clientProvider) {
    return new PadApiProvider(clientProvider);
  }

  public static PadApi.PadApiHolder provideApi(EnvironmentClientFactory clientFactory) {
    return new PadApi.PadApiHolder(clientFactory);
  }
}
