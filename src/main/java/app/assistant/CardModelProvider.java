/*
 * Dagger factory that constructs a new AssistantAnalytics on every get() call, passing it the
 * AnalyticsTracker that the injected provider returns at that moment.
 */
package app.assistant;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModelProvider implements Factory<AssistantAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public CardModelProvider(Provider<AnalyticsTracker> tracker) {
    this.provider = tracker;
  }

  public static CardModelProvider create(Provider<AnalyticsTracker> tracker) {
    return new CardModelProvider(tracker);
  }

  public static AssistantAnalytics newInstance(AnalyticsTracker tracker) {
    return new AssistantAnalytics(tracker);
  }

  @Override
  public AssistantAnalytics get() {
    // The tracker is resolved here rather than in the constructor, so it is not looked up until
    // the first request.
    return newInstance(provider.get());
  }
}
