package com.mivaria.nova.transfers.imm.network;

import mp.b_2;
import app.network4.EnvironmentClientFactory;
import uq.a_2;

public final class ImmApiProvider implements b_2<ImmApi.ImmApiHolder> {
  private final a_2<EnvironmentClientFactory> clientProvider;

  public ImmApiProvider(a_2<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ImmApi.ImmApiHolder get() {
    // Resolves the client factory again on every call and wraps it in a new ImmApiHolder, so
    // nothing is cached here.
    return provideApi(clientProvider.get());
  }

  public static ImmApiProvider create(a_2<EnvironmentClientFactory> clientProvider) {
    return new ImmApiProvider(clientProvider);
  }

  public static ImmApi.ImmApiHolder provideApi(EnvironmentClientFactory clientFactory) {
    return new ImmApi.ImmApiHolder(clientFactory);
  }
}
