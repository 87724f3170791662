/*
 * Dagger factory for StatementsRepository: get() asks the creator provider for a
 * StatementsApiCreator and builds a new repository from it. That repository's constructor calls
 * create() on the creator at once. Nothing is cached here.
 */
package com.mivaria.nova.details.statements.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementsRepositoryProvider implements Factory<StatementsRepository> {
  private final Provider<StatementsApi.StatementsApiCreator> creatorProvider;

  public StatementsRepositoryProvider(Provider<StatementsApi.StatementsApiCreator> creatorProvider) {
    this.creatorProvider = creatorProvider;
  }

  @Override
  public StatementsRepository get() {
    return provideRepository(creatorProvider.get());
  }

  public static StatementsRepositoryProvider create(
      Provider<StatementsApi.StatementsApiCreator> creatorProvider) {
    return new StatementsRepositoryProvider(creatorProvider);
  }

  public static StatementsRepository provideRepository(StatementsApi.StatementsApiCreator creator) {
    return new StatementsRepository(creator);
  }
}
