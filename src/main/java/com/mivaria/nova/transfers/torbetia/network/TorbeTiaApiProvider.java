/*
 * Dagger factory for TorbeTiaApi.ApiHolder: get() pulls an EnvironmentClientFactory from the
 * injected Provider on every call and passes it to the static provideApi, which constructs a new
 * holder, so nothing is cached in this class.
 */
package com.mivaria.nova.transfers.torbetia.network;

import dagger.internal.Factory;
import app.network4.EnvironmentClientFactory;
import javax.inject.Provider;

public final class TorbeTiaApiProvider implements Factory<TorbeTiaApi.ApiHolder> {
  private final Provider<EnvironmentClientFactory> clientProvider;

  public TorbeTiaApiProvider(Provider<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TorbeTiaApi.ApiHolder get() {
    return provideApi(clientProvider.get());
  }

  public static TorbeTiaApiProvider create(Provider<EnvironmentClientFactory> clientProvider) {
    return new TorbeTiaApiProvider(clientProvider);
  }

  public static TorbeTiaApi.ApiHolder provideApi(EnvironmentClientFactory clientFactory) {
    return new TorbeTiaApi.ApiHolder(clientFactory);
  }
}
