/*
 * Builds EditTransferAnalytics instances from an AnalyticsTracker for dependency injection. get()
 * pulls a tracker from the provider on each call and builds a new instance. newInstance lets
 * callers construct one directly.
 */
package app.factory4;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataHolderFactory implements Factory<EditTransferAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public DataHolderFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DataHolderFactory create(Provider<AnalyticsTracker> provider) {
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
