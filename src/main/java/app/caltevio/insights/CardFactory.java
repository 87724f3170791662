/*
 * Produces InsightsErrorHandler objects for Dagger, each built around an InsightsPrefetchStore
 * pulled from the injected provider when get() runs.
 */
package app.caltevio.insights;

import app.mimevan.InsightsPrefetchStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFactory implements Factory<InsightsErrorHandler> {
  private final Provider<InsightsPrefetchStore> first;
  
  public CardFactory(Provider<InsightsPrefetchStore> provider) {
    this.first = provider;
  }
  
  public static CardFactory create(Provider<InsightsPrefetchStore> provider) {
    return new CardFactory(provider);
  }
  
  public static InsightsErrorHandler newInstance(InsightsPrefetchStore insightsPrefetchStore) {
    return new InsightsErrorHandler(insightsPrefetchStore);
  }
  @Override
  public InsightsErrorHandler get() {
    // The store is fetched at call time, not at construction, so the provider is not touched until
    // a handler is requested.
    return newInstance(first.get());
  }
}
