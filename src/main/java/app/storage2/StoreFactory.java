/*
 * Creates a new PadAnalytics for each get() call, constructed with the AnalyticsTracker the stored
 * provider returns at that moment.
 */
package app.storage2;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<PadAnalytics> {
  /**
   * Named repositoryProvider but typed for AnalyticsTracker, the only dependency PadAnalytics
   * receives here.
   */
  private final Provider<AnalyticsTracker> repositoryProvider;

  public StoreFactory(Provider<AnalyticsTracker> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static StoreFactory create(Provider<AnalyticsTracker> repositoryProvider) {
    return new StoreFactory(repositoryProvider);
  }

  public static PadAnalytics newInstance(AnalyticsTracker repository) {
    return new PadAnalytics(repository);
  }

  @Override
  public PadAnalytics get() {
    return newInstance(repositoryProvider.get());
  }
}
