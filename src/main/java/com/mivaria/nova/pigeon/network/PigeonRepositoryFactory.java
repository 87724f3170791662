package com.mivaria.nova.pigeon.network;

public final class PigeonRepositoryFactory implements mp.b_2<PigeonRepository> {
  private final uq.a_2<PigeonApi.Factory> serviceProvider;

  public PigeonRepositoryFactory(uq.a_2<PigeonApi.Factory> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PigeonRepository get() {
    return provideRepository(serviceProvider.get());
  }

  public static PigeonRepositoryFactory create(uq.a_2<PigeonApi.Factory> serviceProvider) {
    return new PigeonRepositoryFactory(serviceProvider);
  }

  public static PigeonRepository provideRepository(PigeonApi.Factory serviceFactory) {
    return new PigeonRepository(serviceFactory);
  }
}
