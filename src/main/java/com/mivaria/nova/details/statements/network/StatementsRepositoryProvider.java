package com.mivaria.nova.details.statements.network;

import mp.b_2;

import uq.a_2;

/**
 * Each get() builds a new repository, and so a new API instance, from the creator supplied at that
 * moment.
 */
public final class StatementsRepositoryProvider implements b_2<StatementsRepository> {
  private final a_2<StatementsApi.StatementsApiCreator> creatorProvider;

  public StatementsRepositoryProvider(a_2<StatementsApi.StatementsApiCreator> creatorProvider) {
    this.creatorProvider = creatorProvider;
  }

  @Override
  public StatementsRepository get() {
    return provideRepository(creatorProvider.get());
  }

  public static StatementsRepositoryProvider create(
      a_2<StatementsApi.StatementsApiCreator> creatorProvider) {
    return new StatementsRepositoryProvider(creatorProvider);
  }

  public static StatementsRepository provideRepository(StatementsApi.StatementsApiCreator creator) {
    return new StatementsRepository(creator);
  }
}
