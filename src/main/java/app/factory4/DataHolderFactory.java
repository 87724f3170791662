package app.factory4;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

/**
 * Builds a new EditTransferAnalytics on every get() and caches nothing, so each call also reads a
 * fresh tracker from provider.
 */
public final class DataHolderFactory implements b_2<EditTransferAnalytics> {
  private final a_2<AnalyticsTracker> provider;

  public DataHolderFactory(a_2<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DataHolderFactory create(a_2<AnalyticsTracker> provider) {
    return new DataHolderFactory(provider);
  }

  public static EditTransferAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new EditTransferAnalytics(analyticsTracker);
  }

  @Override
  public EditTransferAnalytics get() {
    return newInstance(provider.get());
  }
}
