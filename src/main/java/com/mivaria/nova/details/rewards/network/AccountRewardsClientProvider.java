package com.mivaria.nova.details.rewards.network;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new AccountRewardsClient, which asks the factory for its own service.
 */
public final class AccountRewardsClientProvider implements b_2<AccountRewardsClient> {
  private final a_2<AccountRewardsApi.AccountRewardsApiFactory> apiProvider;

  public AccountRewardsClientProvider(
      a_2<AccountRewardsApi.AccountRewardsApiFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AccountRewardsClientProvider create(
      a_2<AccountRewardsApi.AccountRewardsApiFactory> apiProvider) {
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
