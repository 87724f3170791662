/*
 * Dagger factory that supplies AccountPrefetcher: create wraps an AccountsRepository provider, and
 * each get call asks that provider for a repository and passes it to newInstance, so every call
 * builds a new AccountPrefetcher.
 */
package app.auth.state;

import home.accounts.AccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPrefetcherFactory implements Factory<AccountPrefetcher> {
  private final Provider<AccountsRepository> provider;

  public AccountPrefetcherFactory(Provider<AccountsRepository> provider) {
    this.provider = provider;
  }

  public static AccountPrefetcherFactory create(Provider<AccountsRepository> provider) {
    return new AccountPrefetcherFactory(provider);
  }

  public static AccountPrefetcher newInstance(AccountsRepository accountsRepository) {
    return new AccountPrefetcher(accountsRepository);
  }

  @Override
  public AccountPrefetcher get() {
    return newInstance(provider.get());
  }
}
