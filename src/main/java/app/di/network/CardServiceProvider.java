/*
 * Dagger factory for DmmErrorHandler: every get() fetches an ErrorDictionary and an
 * InsightsTracker from its two providers and passes them to a new handler.
 */
package app.di.network;

import app.errors6.ErrorDictionary;

import app.insights.InsightsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardServiceProvider implements Factory<DmmErrorHandler> {
  /**
   * Despite the field names, repositoryProvider yields the ErrorDictionary and networkProvider
   * yields the InsightsTracker.
   */
  private final Provider<ErrorDictionary> repositoryProvider;

  private final Provider<InsightsTracker> networkProvider;

  public CardServiceProvider(Provider<ErrorDictionary> repositoryProvider,
      Provider<InsightsTracker> networkProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
  }

  public static CardServiceProvider create(Provider<ErrorDictionary> repositoryProvider,
      Provider<InsightsTracker> networkProvider) {
    return new CardServiceProvider(repositoryProvider, networkProvider);
  }

  public static DmmErrorHandler newInstance(ErrorDictionary errorDictionary,
      InsightsTracker insightsTracker) {
    return new DmmErrorHandler(errorDictionary, insightsTracker);
  }

  @Override
  public DmmErrorHandler get() {
    // Order matters here because the handler constructor takes the dictionary first and the
    // tracker second.
    return newInstance(repositoryProvider.get(), networkProvider.get());
  }
}
