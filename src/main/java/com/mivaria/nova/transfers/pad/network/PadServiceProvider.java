package com.mivaria.nova.transfers.pad.network;

import mp.b_2;
import app.pad.details.PadService;
import uq.a_2;

public final class PadServiceProvider implements b_2<PadService> {
  private final a_2<PadApi.PadApiHolder> apiProvider;

  public PadServiceProvider(a_2<PadApi.PadApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PadService get() {
    // Builds a new PadService on each call around whatever holder the api provider returns at that
    // moment.
    return provideService(apiProvider.get());
  }

  public static PadServiceProvider create(a_2<PadApi.PadApiHolder> apiProvider) {
    return new PadServiceProvider(apiProvider);
  }

  public static PadService provideService(PadApi.PadApiHolder api) {
    return new PadService(api);
  }
}
