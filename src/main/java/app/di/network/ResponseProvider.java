/*
 * Dagger factory for AccountDisplayMapper: each get() constructs a new mapper around whatever
 * InsightsRepository the provider yields at that time.
 */
package app.di.network;

import account.prefetch.InsightsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseProvider implements Factory<AccountDisplayMapper> {
  private final Provider<InsightsRepository> clientProvider;

  public ResponseProvider(Provider<InsightsRepository> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ResponseProvider create(Provider<InsightsRepository> clientProvider) {
    return new ResponseProvider(clientProvider);
  }

  public static AccountDisplayMapper newInstance(InsightsRepository insightsRepository) {
    return new AccountDisplayMapper(insightsRepository);
  }

  @Override
  public AccountDisplayMapper get() {
    // newInstance is also public and static, so code that already holds a repository can build a
    // mapper without this factory.
    return newInstance(clientProvider.get());
  }
}
