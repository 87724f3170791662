/*
 * Dagger factory for PrivoRiaService that depends on a Provider of
 * InvestmentsApi.InvestmentsApiHolder. get() resolves a holder from that Provider and hands it to
 * the static provideInvestmentsService, which wraps it in a newly built service. create is a
 * static shortcut for the constructor, which only keeps the Provider for later get() calls.
 */
package com.mivaria.nova.details.investments.network;

import app.privoria.PrivoRiaService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InvestmentsServiceProvider implements Factory<PrivoRiaService> {

  private final Provider<InvestmentsApi.InvestmentsApiHolder> apiProvider;

  public InvestmentsServiceProvider(Provider<InvestmentsApi.InvestmentsApiHolder> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static InvestmentsServiceProvider create(Provider<InvestmentsApi.InvestmentsApiHolder> apiProvider) {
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
