package accountinfo;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds AccountDetailsAnalytics. The field named loggerProvider supplies the AnalyticsTracker.
 */
public final class RepositoryFactory implements b_2<AccountDetailsAnalytics> {
  private final a_2<AnalyticsTracker> loggerProvider;

  public RepositoryFactory(a_2<AnalyticsTracker> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountDetailsAnalytics get() {
    // The tracker is fetched again on every get().
    return newInstance(loggerProvider.get());
  }

  public static RepositoryFactory create(a_2<AnalyticsTracker> loggerProvider) {
    return new RepositoryFactory(loggerProvider);
  }

  public static AccountDetailsAnalytics newInstance(AnalyticsTracker logger) {
    return new AccountDetailsAnalytics(logger);
  }
}
