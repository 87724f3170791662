package app.auth.state;

import home.accounts.AccountsRepository;

import mp.b_2;

import uq.a_2;

/**
 * Builds an AccountPrefetcher over the accounts repository.
 */
public final class AccountPrefetcherFactory implements b_2<AccountPrefetcher> {
  private final a_2<AccountsRepository> provider;

  public AccountPrefetcherFactory(a_2<AccountsRepository> provider) {
    this.provider = provider;
  }

  public static AccountPrefetcherFactory create(a_2<AccountsRepository> provider) {
    return new AccountPrefetcherFactory(provider);
  }

  public static AccountPrefetcher newInstance(AccountsRepository accountsRepository) {
    return new AccountPrefetcher(accountsRepository);
  }

  @Override
  public AccountPrefetcher get() {
    // Each call builds a new prefetcher from the repository the provider returns at that moment.
    return newInstance(provider.get());
  }
}
