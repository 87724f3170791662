/*
 * Dagger factory for PadService: get() resolves a PadApi.PadApiProvider from the injected Provider
 * and hands it to the static provideService, which builds a new PadService on every call, while
 * create() is a static shortcut for the constructor.
 */
package com.mivaria.nova.transfers.pad.network;

import dagger.internal.Factory;
import app.pad.details.PadService;
import javax.inject.Provider;

public final class PadServiceProvider implements Factory<PadService> {
  private final Provider<PadApi.PadApiProvider> apiProvider;

  public PadServiceProvider(Provider<PadApi.PadApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PadService get() {
    return provideService(apiProvider.get());
  }

  public static PadServiceProvider create(Provider<PadApi.PadApiProvider> apiProvider) {
    return new PadServiceProvider(apiProvider);
  }

  public static PadService provideService(PadApi.PadApiProvider api) {
    return new PadService(api);
  }
}
