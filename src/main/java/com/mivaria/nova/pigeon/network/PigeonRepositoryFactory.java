/*
 * Dagger factory that produces a PigeonRepository. Each get() call takes a PigeonApi.Factory from
 * the provider and builds a new repository, which creates its API at once.
 */
package com.mivaria.nova.pigeon.network;

public final class PigeonRepositoryFactory implements dagger.internal.Factory<PigeonRepository> {
  private final javax.inject.Provider<PigeonApi.Factory> serviceProvider;

  public PigeonRepositoryFactory(javax.inject.Provider<PigeonApi.Factory> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PigeonRepository get() {
    return provideRepository(serviceProvider.get());
  }

  public static PigeonRepositoryFactory create(javax.inject.Provider<PigeonApi.Factory> serviceProvider) {
    return new PigeonRepositoryFactory(serviceProvider);
  }

  public static PigeonRepository provideRepository(PigeonApi.Factory serviceFactory) {
    return new PigeonRepository(serviceFactory);
  }
}
