/*
 * Dagger factory that produces a MyBalancesService by wrapping a
 * MyBalancesApi.MyBalancesApiHolder. Each get() call asks the provider for a holder and builds a
 * new service around it.
 */
package com.mivaria.nova.mybalances.network;

import app.lookup.MyBalancesService;

public final class MyBalancesServiceFactory implements dagger.internal.Factory<MyBalancesService> {
  private final javax.inject.Provider<MyBalancesApi.MyBalancesApiHolder> serviceProvider;

  public MyBalancesServiceFactory(
      javax.inject.Provider<MyBalancesApi.MyBalancesApiHolder> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyBalancesService get() {
    return provideService(serviceProvider.get());
  }

  public static MyBalancesServiceFactory create(
      javax.inject.Provider<MyBalancesApi.MyBalancesApiHolder> serviceProvider) {
    return new MyBalancesServiceFactory(serviceProvider);
  }

  public static MyBalancesService provideService(
      MyBalancesApi.MyBalancesApiHolder serviceHolder) {
    return new MyBalancesService(serviceHolder);
  }
}
