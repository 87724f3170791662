/*
 * Dagger factory for the nested PadApi.PadApiProvider type: each get() pulls an
 * EnvironmentClientFactory from the injected Provider and passes it to the static provideApi,
 * which constructs a new instance.
 */
package com.mivaria.nova.transfers.pad.network;

import dagger.internal.Factory;
import app.network4.EnvironmentClientFactory;
import javax.inject.Provider;

/**
 * This class shares its simple name with the nested type it produces, so that type is written
 * qualified as PadApi.PadApiProvider.
 */
public final class PadApiProvider implements Factory<PadApi.PadApiProvider> {
  private final Provider<EnvironmentClientFactory> clientProvider;

  public PadApiProvider(Provider<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PadApi.PadApiProvider get() {
    return provideApi(clientProvider.get());
  }

  public static PadApiProvider create(Provider<EnvironmentClientFactory> clientProvider) {
    return new PadApiProvider(clientProvider);
  }

  public static PadApi.PadApiProvider provideApi(EnvironmentClientFactory clientFactory) {
    return new PadApi.PadApiProvider(clientFactory);
  }
}
