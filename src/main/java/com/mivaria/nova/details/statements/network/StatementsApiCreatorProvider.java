/*
 * Dagger factory for StatementsApiCreator: each get() resolves the EnvironmentClientFactory
 * provider and wraps it in a new creator, caching nothing itself. provideCreator does the same
 * construction for callers that already hold the factory.
 */
package com.mivaria.nova.details.statements.network;

import app.network4.EnvironmentClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementsApiCreatorProvider implements Factory<StatementsApi.StatementsApiCreator> {
  private final Provider<EnvironmentClientFactory> creatorProvider;

  public StatementsApiCreatorProvider(Provider<EnvironmentClientFactory> creatorProvider) {
    this.creatorProvider = creatorProvider;
  }

  @Override
  public StatementsApi.StatementsApiCreator get() {
    return provideCreator(creatorProvider.get());
  }

  public static StatementsApiCreatorProvider create(
      Provider<EnvironmentClientFactory> creatorProvider) {
    return new StatementsApiCreatorProvider(creatorProvider);
  }

  public static StatementsApi.StatementsApiCreator provideCreator(EnvironmentClientFactory creator) {
    return new StatementsApi.StatementsApiCreator(creator);
  }
}
