/*
 * Dagger factory for CardReplacementAnalytics. get() takes an AnalyticsTracker from configProvider
 * and newInstance wraps it in a new analytics object on every call.
 */
package app.settings2;

public final class SettingsFactory implements dagger.internal.Factory<CardReplacementAnalytics> {
  private final javax.inject.Provider<analytics.AnalyticsTracker> configProvider;

  public SettingsFactory(javax.inject.Provider<analytics.AnalyticsTracker> configProvider) {
    this.configProvider = configProvider;
  }

  public static SettingsFactory create(javax.inject.Provider<analytics.AnalyticsTracker> configProvider) {
    return new SettingsFactory(configProvider);
  }

  public static CardReplacementAnalytics newInstance(analytics.AnalyticsTracker analyticsTracker) {
    return new CardReplacementAnalytics(analyticsTracker);
  }

  @Override
  public CardReplacementAnalytics get() {
    // The tracker is fetched lazily, once for each get().
    return newInstance(configProvider.get());
  }
}
