package app.di.network;

import account.prefetch.InsightsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Produces DmmAccountsViewModel. Each get() builds a new one around the repository clientProvider
 * returns at that moment.
 */
public final class RequestProvider implements b_2<DmmAccountsViewModel> {
  private final a_2<InsightsRepository> clientProvider;

  public RequestProvider(a_2<InsightsRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static RequestProvider create(a_2<InsightsRepository> clientProvider) {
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
