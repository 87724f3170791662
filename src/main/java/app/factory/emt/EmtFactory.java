/*
 * Dagger factory that wraps an AnalyticsTracker provider and builds a new ContactAddAnalytics from
 * it each time get() is called, by way of newInstance().
 */
package app.factory.emt;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmtFactory implements Factory<ContactAddAnalytics> {
  private final Provider<AnalyticsTracker> source;

  public EmtFactory(Provider<AnalyticsTracker> source) {
    this.source = source;
  }

  public static EmtFactory create(Provider<AnalyticsTracker> source) {
    return new EmtFactory(source);
  }

  public static ContactAddAnalytics newInstance(AnalyticsTracker source) {
    return new ContactAddAnalytics(source);
  }

  @Override
  public ContactAddAnalytics get() {
    return newInstance(source.get());
  }
}
