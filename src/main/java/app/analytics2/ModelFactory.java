/*
 * Supplies CreditAccountAnalytics, which both credit presenter factories in this package take:
 * get() resolves one AnalyticsTracker from sourceProvider per call and wraps it in a new instance.
 */
package app.analytics2;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<CreditAccountAnalytics> {
  private final Provider<AnalyticsTracker> sourceProvider;

  public ModelFactory(Provider<AnalyticsTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ModelFactory create(Provider<AnalyticsTracker> sourceProvider) {
    return new ModelFactory(sourceProvider);
  }

  public static CreditAccountAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new CreditAccountAnalytics(analyticsTracker);
  }

  @Override
  public CreditAccountAnalytics get() {
    return newInstance(sourceProvider.get());
  }
}
