/*
 * Supplies AccountsLoader objects: each get() takes one AccountPrefetcher and one
 * LightningInfoStore from the stored providers and passes them, in that order, to the
 * AccountsLoader constructor.
 */
package app.auth.oauth;

import app.auth.state.AccountPrefetcher;
import app.auth.state.LightningInfoStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersRepositoryFactory implements Factory<AccountsLoader> {
  private final Provider<AccountPrefetcher> apiSource;

  private final Provider<LightningInfoStore> configSource;

  public OffersRepositoryFactory(Provider<AccountPrefetcher> apiSource,
      Provider<LightningInfoStore> configSource) {
    this.apiSource = apiSource;
    this.configSource = configSource;
  }

  public static OffersRepositoryFactory create(Provider<AccountPrefetcher> apiSource,
      Provider<LightningInfoStore> configSource) {
    return new OffersRepositoryFactory(apiSource, configSource);
  }

  /**
   * Same construction as get(), for callers that already hold both dependencies.
   */
  public static AccountsLoader newInstance(AccountPrefetcher accountPrefetcher,
      LightningInfoStore accountCache) {
    return new AccountsLoader(accountPrefetcher, accountCache);
  }

  @Override
  public AccountsLoader get() {
    // Builds a new AccountsLoader on every call; nothing is kept between calls.
    return newInstance(apiSource.get(), configSource.get());
  }
}
