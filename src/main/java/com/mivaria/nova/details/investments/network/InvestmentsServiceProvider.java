package com.mivaria.nova.details.investments.network;

import app.privoria.PrivoRiaService;
import mp.b_2;
import uq.a_2;

public final class InvestmentsServiceProvider implements b_2<PrivoRiaService> {

  private final a_2<InvestmentsApi.InvestmentsApiHolder> apiProvider;

  public InvestmentsServiceProvider(a_2<InvestmentsApi.InvestmentsApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static InvestmentsServiceProvider create(a_2<InvestmentsApi.InvestmentsApiHolder> apiProvider) {
    return new InvestmentsServiceProvider(apiProvider);
  }

  public static PrivoRiaService provideInvestmentsService(InvestmentsApi.InvestmentsApiHolder apiProvider) {
    return new PrivoRiaService(apiProvider);
  }

  @Override
  public PrivoRiaService get() {
    // Each get() fetches a holder and builds a new PrivoRiaService around it; no service
    // instance is kept here.
    return provideInvestmentsService(apiProvider.get());
  }
}
