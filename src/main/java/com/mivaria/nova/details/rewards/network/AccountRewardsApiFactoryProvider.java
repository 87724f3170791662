package com.mivaria.nova.details.rewards.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() call builds a new AccountRewardsApiFactory from whatever retrofitProvider returns
 * then. newInstance builds one directly, with no provider.
 */
public final class AccountRewardsApiFactoryProvider implements b_2<AccountRewardsApi.AccountRewardsApiFactory> {
  private final a_2<EnvironmentClientFactory> retrofitProvider;

  public AccountRewardsApiFactoryProvider(a_2<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountRewardsApiFactoryProvider create(
      a_2<EnvironmentClientFactory> retrofitProvider) {
    return new AccountRewardsApiFactoryProvider(retrofitProvider);
  }

  public static AccountRewardsApi.AccountRewardsApiFactory newInstance(
      EnvironmentClientFactory retrofit) {
    return new AccountRewardsApi.AccountRewardsApiFactory(retrofit);
  }

  @Override
  public AccountRewardsApi.AccountRewardsApiFactory get() {
    return newInstance(retrofitProvider.get());
  }
}
