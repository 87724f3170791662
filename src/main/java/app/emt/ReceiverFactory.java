/*
 * Creates an EmtAnalyticsTracker around the AnalyticsTracker obtained from the stored provider,
 * once per get() call.
 */
package app.emt;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverFactory implements Factory<EmtAnalyticsTracker> {
  /**
   * repositoryProvider supplies the AnalyticsTracker passed to the EmtAnalyticsTracker
   * constructor.
   */
  private final Provider<AnalyticsTracker> repositoryProvider;

  public ReceiverFactory(Provider<AnalyticsTracker> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ReceiverFactory create(Provider<AnalyticsTracker> repositoryProvider) {
    return new ReceiverFactory(repositoryProvider);
  }

  /**
   * Bypasses the provider when a tracker is already at hand.
   */
  public static EmtAnalyticsTracker newInstance(AnalyticsTracker repository) {
    return new EmtAnalyticsTracker(repository);
  }

  @Override
  public EmtAnalyticsTracker get() {
    return newInstance(repositoryProvider.get());
  }
}
