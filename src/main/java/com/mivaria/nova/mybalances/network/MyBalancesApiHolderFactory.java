package com.mivaria.nova.mybalances.network;

import app.network4.EnvironmentClientFactory;

public final class MyBalancesApiHolderFactory implements mp.b_2<MyBalancesApi.MyBalancesApiHolder> {
  private final uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider;

  public MyBalancesApiHolderFactory(uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider) {
    this.mapClientFactoryProvider = mapClientFactoryProvider;
  }

  @Override
  public MyBalancesApi.MyBalancesApiHolder get() {
    return provideApi(mapClientFactoryProvider.get());
  }

  public static MyBalancesApiHolderFactory create(
      uq.a_2<EnvironmentClientFactory> mapClientFactoryProvider) {
    return new MyBalancesApiHolderFactory(mapClientFactoryProvider);
  }

  public static MyBalancesApi.MyBalancesApiHolder provideApi(
      EnvironmentClientFactory mapClientFactory) {
    return new MyBalancesApi.MyBalancesApiHolder(mapClientFactory);
  }
}
