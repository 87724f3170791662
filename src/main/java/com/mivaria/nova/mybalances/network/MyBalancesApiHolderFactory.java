/*
 * Dagger factory that builds a MyBalancesApi.MyBalancesApiHolder from an EnvironmentClientFactory.
 * Each get() call takes a client factory from the provider and passes it to provideApi, which
 * makes a new holder.
 */
package com.mivaria.nova.mybalances.network;

import app.network4.EnvironmentClientFactory;

public final class MyBalancesApiHolderFactory implements dagger.internal.Factory<MyBalancesApi.MyBalancesApiHolder> {
  private final javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider;

  public MyBalancesApiHolderFactory(javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider) {
    this.mapClientFactoryProvider = mapClientFactoryProvider;
  }

  @Override
  public MyBalancesApi.MyBalancesApiHolder get() {
    return provideApi(mapClientFactoryProvider.get());
  }

  public static MyBalancesApiHolderFactory create(
      javax.inject.Provider<EnvironmentClientFactory> mapClientFactoryProvider) {
    return new MyBalancesApiHolderFactory(mapClientFactoryProvider);
  }

  /**
   * Static, so it can build a holder directly without a provider.
   */
  public static MyBalancesApi.MyBalancesApiHolder provideApi(
      EnvironmentClientFactory mapClientFactory) {
    return new MyBalancesApi.MyBalancesApiHolder(mapClientFactory);
  }
}
