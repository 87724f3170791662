/*
 * A Dagger factory that builds a HomeApi.HomeApiClient from an EnvironmentClientFactory. The
 * static create and provideHomeApi methods let generated code either wrap a Provider or call the
 * construction directly.
 */
package com.mivaria.nova.home.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeApiProvider implements Factory<HomeApi.HomeApiClient> {
  private final Provider<EnvironmentClientFactory> retrofitProvider;

  public HomeApiProvider(Provider<EnvironmentClientFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static HomeApiProvider create(Provider<EnvironmentClientFactory> retrofitProvider) {
    return new HomeApiProvider(retrofitProvider);
  }

  public static HomeApi.HomeApiClient provideHomeApi(EnvironmentClientFactory retrofit) {
    return new HomeApi.HomeApiClient(retrofit);
  }

  @Override
  public HomeApi.HomeApiClient get() {
    // Nothing is cached here. Each get pulls a client factory from the provider and builds a new
    // client from it.
    return provideHomeApi(retrofitProvider.get());
  }
}
