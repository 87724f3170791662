package app.di.network;

import app.errors6.ErrorDictionary;

import app.insights.InsightsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Produces a new DmmErrorHandler on each get(). repositoryProvider supplies ErrorDictionary and
 * networkProvider supplies InsightsTracker, in the handler constructor's order.
 */
public final class CardServiceProvider implements b_2<DmmErrorHandler> {
  private final a_2<ErrorDictionary> repositoryProvider;

  private final a_2<InsightsTracker> networkProvider;

  public CardServiceProvider(a_2<ErrorDictionary> repositoryProvider,
      a_2<InsightsTracker> networkProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
  }

  public static CardServiceProvider create(a_2<ErrorDictionary> repositoryProvider,
      a_2<InsightsTracker> networkProvider) {
    return new CardServiceProvider(repositoryProvider, networkProvider);
  }

  public static DmmErrorHandler newInstance(ErrorDictionary errorDictionary,
      InsightsTracker insightsTracker) {
    return new DmmErrorHandler(errorDictionary, insightsTracker);
  }

  @Override
  public DmmErrorHandler get() {
    return newInstance(repositoryProvider.get(), networkProvider.get());
  }
}
