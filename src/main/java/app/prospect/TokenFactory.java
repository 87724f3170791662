package app.prospect;

/**
 * Each get() creates a new ProspectAnalytics around the AnalyticsTracker from tokenProvider.
 */
public final class TokenFactory implements mp.b_2<ProspectAnalytics> {
  private final uq.a_2<analytics.AnalyticsTracker> tokenProvider;

  public TokenFactory(uq.a_2<analytics.AnalyticsTracker> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  public static TokenFactory create(uq.a_2<analytics.AnalyticsTracker> tokenProvider) {
    return new TokenFactory(tokenProvider);
  }

  public static ProspectAnalytics newInstance(analytics.AnalyticsTracker analyticsTracker) {
    return new ProspectAnalytics(analyticsTracker);
  }

  @Override
  public ProspectAnalytics get() {
    // The tracker is resolved per call.
    return newInstance(tokenProvider.get());
  }
}
