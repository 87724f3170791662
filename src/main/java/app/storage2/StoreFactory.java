package app.storage2;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class StoreFactory implements b_2<PadAnalytics> {
  private final a_2<AnalyticsTracker> repositoryProvider;

  public StoreFactory(a_2<AnalyticsTracker> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static StoreFactory create(a_2<AnalyticsTracker> repositoryProvider) {
    return new StoreFactory(repositoryProvider);
  }

  public static PadAnalytics newInstance(AnalyticsTracker repository) {
    return new PadAnalytics(repository);
  }

  @Override
  public PadAnalytics get() {
    // Builds a new PadAnalytics on each call from the AnalyticsTracker the provider returns then;
    // nothing is cached.
    return newInstance(repositoryProvider.get());
  }
}
