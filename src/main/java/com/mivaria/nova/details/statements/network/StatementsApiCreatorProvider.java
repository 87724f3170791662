package com.mivaria.nova.details.statements.network;

import app.network4.EnvironmentClientFactory;

import mp.b_2;

import uq.a_2;

/**
 * Each get() takes the current factory from creatorProvider and wraps it in a new creator. Nothing
 * is cached here.
 */
public final class StatementsApiCreatorProvider implements b_2<StatementsApi.StatementsApiCreator> {
  private final a_2<EnvironmentClientFactory> creatorProvider;

  public StatementsApiCreatorProvider(a_2<EnvironmentClientFactory> creatorProvider) {
    this.creatorProvider = creatorProvider;
  }

  @Override
  public StatementsApi.StatementsApiCreator get() {
    return provideCreator(creatorProvider.get());
  }

  public static StatementsApiCreatorProvider create(
      a_2<EnvironmentClientFactory> creatorProvider) {
    return new StatementsApiCreatorProvider(creatorProvider);
  }

  public static StatementsApi.StatementsApiCreator provideCreator(EnvironmentClientFactory creator) {
    return new StatementsApi.StatementsApiCreator(creator);
  }
}
