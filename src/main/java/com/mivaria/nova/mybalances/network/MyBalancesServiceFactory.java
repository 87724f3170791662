package com.mivaria.nova.mybalances.network;

import app.lookup.MyBalancesService;

public final class MyBalancesServiceFactory implements mp.b_2<MyBalancesService> {
  private final uq.a_2<MyBalancesApi.MyBalancesApiHolder> serviceProvider;

  public MyBalancesServiceFactory(
      uq.a_2<MyBalancesApi.MyBalancesApiHolder> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MyBalancesService get() {
    return provideService(serviceProvider.get());
  }

  public static MyBalancesServiceFactory create(
      uq.a_2<MyBalancesApi.MyBalancesApiHolder> serviceProvider) {
    return new MyBalancesServiceFactory(serviceProvider);
  }

  public static MyBalancesService provideService(
      MyBalancesApi.MyBalancesApiHolder serviceHolder) {
    return new MyBalancesService(serviceHolder);
  }
}
