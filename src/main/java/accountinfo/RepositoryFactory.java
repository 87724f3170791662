/*
 * Builds AccountDetailsAnalytics from a single AnalyticsTracker. create wraps the provider, and
 * get pulls a tracker from it and passes it to newInstance, which calls the constructor.
 */
package accountinfo;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AccountDetailsAnalytics> {
  private final Provider<AnalyticsTracker> loggerProvider;

  public RepositoryFactory(Provider<AnalyticsTracker> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountDetailsAnalytics get() {
    // Each call returns a new AccountDetailsAnalytics.
    return newInstance(loggerProvider.get());
  }

  public static RepositoryFactory create(Provider<AnalyticsTracker> loggerProvider) {
    return new RepositoryFactory(loggerProvider);
  }

  public static AccountDetailsAnalytics newInstance(AnalyticsTracker logger) {
    return new AccountDetailsAnalytics(logger);
  }
}
