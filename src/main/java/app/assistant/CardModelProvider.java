package app.assistant;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds AssistantAnalytics from the tracker it is given. Every get() call makes a new instance,
 * and nothing is cached here.
 */
public final class CardModelProvider implements b_2<AssistantAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public CardModelProvider(a_2<AnalyticsTracker> tracker) {
    this.provider = tracker;
  }

  public static CardModelProvider create(a_2<AnalyticsTracker> tracker) {
    return new CardModelProvider(tracker);
  }

  public static AssistantAnalytics newInstance(AnalyticsTracker tracker) {
    return new AssistantAnalytics(tracker);
  }

  @Override
  public AssistantAnalytics get() {
    return newInstance(provider.get());
  }
}
