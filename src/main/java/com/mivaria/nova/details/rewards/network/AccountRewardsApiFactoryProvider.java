/*
 * Supplies AccountRewardsApiFactory to Dagger. get resolves an EnvironmentClientFactory from the
 * Provider and passes it to newInstance, which calls the factory constructor. Nothing is cached,
 * so each get returns a new factory; newInstance serves callers that already hold the dependency.
 */
package com.mivaria.nova.details.rewards.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRewardsApiFactoryProvider implements Factory<AccountRewardsApi.AccountRewardsApiFactory> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public AccountRewardsApiFactoryProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountRewardsApiFactoryProvider create(
      Provider<EnvironmentClientFactory> retrofitProvider) {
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
