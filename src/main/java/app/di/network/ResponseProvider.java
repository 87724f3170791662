package app.di.network;

import account.prefetch.InsightsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Produces AccountDisplayMapper. Each get() builds a new one around the repository clientProvider
 * returns at that moment.
 */
public final class ResponseProvider implements b_2<AccountDisplayMapper> {
  private final a_2<InsightsRepository> clientProvider;

  public ResponseProvider(a_2<InsightsRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ResponseProvider create(a_2<InsightsRepository> clientProvider) {
    return new ResponseProvider(clientProvider);
  }

  public static AccountDisplayMapper newInstance(InsightsRepository insightsRepository) {
    return new AccountDisplayMapper(insightsRepository);
  }

  @Override
  public AccountDisplayMapper get() {
    return newInstance(clientProvider.get());
  }
}
