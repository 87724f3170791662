/*
 * A Dagger factory that builds an AccountsRepository on top of a HomeApi.HomeApiClient. It uses
 * the same create, static provide and get shape as the API factory, so the two can be chained
 * through Providers.
 */
package com.mivaria.nova.home.network;

import home.accounts.AccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepositoryProvider implements Factory<AccountsRepository> {
  private final Provider<HomeApi.HomeApiClient> homeApiProvider;

  public HomeRepositoryProvider(Provider<HomeApi.HomeApiClient> homeApiProvider) {
    this.homeApiProvider = homeApiProvider;
  }

  public static HomeRepositoryProvider create(Provider<HomeApi.HomeApiClient> homeApiProvider) {
    return new HomeRepositoryProvider(homeApiProvider);
  }

  public static AccountsRepository provideHomeRepository(HomeApi.HomeApiClient homeApi) {
    return new AccountsRepository(homeApi);
  }

  @Override
  public AccountsRepository get() {
    // Each call asks the provider for a client and wraps it in a new repository; nothing is kept
    // between calls.
    return provideHomeRepository(homeApiProvider.get());
  }
}
