/*
 * Dagger factory for ProspectAnalytics. Each get() takes an AnalyticsTracker from tokenProvider
 * and wraps it in a new ProspectAnalytics through newInstance.
 */
package app.prospect;

public final class TokenFactory implements dagger.internal.Factory<ProspectAnalytics> {
  private final javax.inject.Provider<analytics.AnalyticsTracker> tokenProvider;

  public TokenFactory(javax.inject.Provider<analytics.AnalyticsTracker> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  public static TokenFactory create(javax.inject.Provider<analytics.AnalyticsTracker> tokenProvider) {
    return new TokenFactory(tokenProvider);
  }

  public static ProspectAnalytics newInstance(analytics.AnalyticsTracker analyticsTracker) {
    return new ProspectAnalytics(analyticsTracker);
  }

  @Override
  public ProspectAnalytics get() {
    // The tracker is resolved lazily, on each call to get().
    return newInstance(tokenProvider.get());
  }
}
