/*
 * Dagger factory that builds an InvestmentsApi.InvestmentsApiHolder from an
 * EnvironmentClientFactory. get() pulls the client factory from the injected Provider and passes
 * it to the static provideInvestmentsApi, which constructs a new holder on every call. The
 * constructor and create only store that Provider; nothing is resolved until get() runs.
 */
package com.mivaria.nova.details.investments.network;

import dagger.internal.Factory;
import app.network4.EnvironmentClientFactory;
import javax.inject.Provider;

public final class InvestmentsApiProvider implements Factory<InvestmentsApi.InvestmentsApiHolder> {

  private final Provider<EnvironmentClientFactory> clientProvider;

  public InvestmentsApiProvider(Provider<EnvironmentClientFactory> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static InvestmentsApiProvider create(Provider<EnvironmentClientFactory> clientProvider) {
    return new InvestmentsApiProvider(clientProvider);
  }

  public static InvestmentsApi.InvestmentsApiHolder provideInvestmentsApi(EnvironmentClientFactory clientFactory) {
    return new InvestmentsApi.InvestmentsApiHolder(clientFactory);
  }

  @Override
  public InvestmentsApi.InvestmentsApiHolder get() {
    return provideInvestmentsApi(clientProvider.get());
  }
}
