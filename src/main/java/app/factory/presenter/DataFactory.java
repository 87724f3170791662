/*
 * Dagger factory for BraraVioAnalytics with a single dependency; get() hands the resolved tracker
 * to newInstance, which callers can also invoke directly with their own tracker.
 */
package app.factory.presenter;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the tracker from dataProvider in a new BraraVioAnalytics on every get(). Nothing is
 * cached.
 */
public final class DataFactory implements Factory<BraraVioAnalytics> {
  private final Provider<AnalyticsTracker> dataProvider;

  public DataFactory(Provider<AnalyticsTracker> dataProvider) {
    this.dataProvider = dataProvider;
  }

  /**
   * Returns a new factory on each call and stores only the provider reference.
   */
  public static DataFactory create(Provider<AnalyticsTracker> dataProvider) {
    return new DataFactory(dataProvider);
  }

  public static BraraVioAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new BraraVioAnalytics(analyticsTracker);
  }

  @Override
  public BraraVioAnalytics get() {
    return newInstance(dataProvider.get());
  }
}
