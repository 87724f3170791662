/*
 * Builds a fresh StatementsAnalytics from the AnalyticsTracker its provider returns on each get();
 * StatementsFactory takes this StatementsAnalytics type as one of its presenter inputs. The
 * constructor and create() only store the provider.
 */
package app.di.statements;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsModelFactory implements Factory<StatementsAnalytics> {
  private final Provider<AnalyticsTracker> provider;

  public DetailsModelFactory(Provider<AnalyticsTracker> provider) {
    this.provider = provider;
  }

  public static DetailsModelFactory create(Provider<AnalyticsTracker> provider) {
    return new DetailsModelFactory(provider);
  }

  public static StatementsAnalytics newInstance(AnalyticsTracker analyticsTracker) {
    return new StatementsAnalytics(analyticsTracker);
  }

  @Override
  public StatementsAnalytics get() {
    return newInstance(provider.get());
  }
}
