package com.mivaria.nova.details.investments.network;

import mp.b_2;
import app.network4.EnvironmentClientFactory;
import uq.a_2;

public final class InvestmentsApiProvider implements b_2<InvestmentsApi.InvestmentsApiHolder> {

  private final a_2<EnvironmentClientFactory> clientProvider;

  public InvestmentsApiProvider(a_2<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static InvestmentsApiProvider create(a_2<EnvironmentClientFactory> clientProvider) {
    return new InvestmentsApiProvider(clientProvider);
  }

  public static InvestmentsApi.InvestmentsApiHolder provideInvestmentsApi(EnvironmentClientFactory clientFactory) {
    return new InvestmentsApi.InvestmentsApiHolder(clientFactory);
  }

  @Override
  public InvestmentsApi.InvestmentsApiHolder get() {
    // Each get() fetches the factory again and wraps it in a new holder, so no holder is shared
    // between calls.
    return provideInvestmentsApi(clientProvider.get());
  }
}
