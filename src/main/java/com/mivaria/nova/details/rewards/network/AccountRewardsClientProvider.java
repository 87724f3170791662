/*
 * Supplies AccountRewardsClient to Dagger. Each get resolves an AccountRewardsApiFactory from the
 * Provider and passes it to the client constructor, which calls create on it at once. No client is
 * cached, so every get yields a new client.
 */
package com.mivaria.nova.details.rewards.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRewardsClientProvider implements Factory<AccountRewardsClient> {
  private final Provider<AccountRewardsApi.AccountRewardsApiFactory> apiProvider;

  public AccountRewardsClientProvider(
      Provider<AccountRewardsApi.AccountRewardsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AccountRewardsClientProvider create(
      Provider<AccountRewardsApi.AccountRewardsApiFactory> apiProvider) {
    return new AccountRewardsClientProvider(apiProvider);
  }

  public static AccountRewardsClient newInstance(
      AccountRewardsApi.AccountRewardsApiFactory accountRewardsApiFactory) {
    return new AccountRewardsClient(accountRewardsApiFactory);
  }

  @Override
  public AccountRewardsClient get() {
    return newInstance(apiProvider.get());
  }
}
