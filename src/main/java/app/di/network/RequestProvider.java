/*
 * Dagger factory that builds a new DmmAccountsViewModel on each get(), handing it the
 * InsightsRepository that the client provider returns for that call.
 */
package app.di.network;

import account.prefetch.InsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestProvider implements Factory<DmmAccountsViewModel> {
  /**
   * Despite its name, clientProvider supplies an InsightsRepository, which is the view model's
   * sole constructor argument.
   */
  private final Provider<InsightsRepository> clientProvider;

  public RequestProvider(Provider<InsightsRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static RequestProvider create(Provider<InsightsRepository> clientProvider) {
    return new RequestProvider(clientProvider);
  }

  public static DmmAccountsViewModel newInstance(InsightsRepository insightsRepository) {
    return new DmmAccountsViewModel(insightsRepository);
  }

  @Override
  public DmmAccountsViewModel get() {
    return newInstance(clientProvider.get());
  }
}
