/*
 * Dagger factory for ImmApi.ImmApiHolder: get() asks the injected Provider for an
 * EnvironmentClientFactory on every call and passes it to the static provideApi, which wraps it in
 * a new holder, so no instance is kept here.
 */
package com.mivaria.nova.transfers.imm.network;

import dagger.internal.Factory;
import app.network4.EnvironmentClientFactory;
import javax.inject.Provider;

public final class ImmApiProvider implements Factory<ImmApi.ImmApiHolder> {
  private final Provider<EnvironmentClientFactory> clientProvider;

  public ImmApiProvider(Provider<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ImmApi.ImmApiHolder get() {
    return provideApi(clientProvider.get());
  }

  public static ImmApiProvider create(Provider<EnvironmentClientFactory> clientProvider) {
    return new ImmApiProvider(clientProvider);
  }

  public static ImmApi.ImmApiHolder provideApi(EnvironmentClientFactory clientFactory) {
    return new ImmApi.ImmApiHolder(clientFactory);
  }
}
