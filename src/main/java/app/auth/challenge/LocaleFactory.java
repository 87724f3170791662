/*
 * Builds a new AnalyticsLogger around the AnalyticsTracker that the source provider returns at
 * each get() call. The constructor and of() only keep the provider, and create() builds a logger
 * from a tracker the caller already holds.
 */
package app.auth.challenge;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleFactory implements Factory<AnalyticsLogger> {
  private final Provider<AnalyticsTracker> source;

  public LocaleFactory(Provider<AnalyticsTracker> source) {
    this.source = source;
  }

  public static LocaleFactory of(Provider<AnalyticsTracker> source) {
    return new LocaleFactory(source);
  }

  public static AnalyticsLogger create(AnalyticsTracker analytics) {
    return new AnalyticsLogger(analytics);
  }

  @Override
  public AnalyticsLogger get() {
    return create(source.get());
  }
}
