/*
 * Dagger factory that builds a PrivoRiaAnalytics from an AnalyticsTracker provider.
 */
package com.mivaria.nova.details.investments;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvestmentRepositoryFactory implements Factory<PrivoRiaAnalytics> {
  private final Provider<AnalyticsTracker> sourceProvider;

  public InvestmentRepositoryFactory(Provider<AnalyticsTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PrivoRiaAnalytics get() {
    // Asks the provider for a tracker and builds a new PrivoRiaAnalytics on every call, so any
    // sharing depends on how this factory is scoped.
    return newInstance(sourceProvider.get());
  }

  public static InvestmentRepositoryFactory create(Provider<AnalyticsTracker> sourceProvider) {
    return new InvestmentRepositoryFactory(sourceProvider);
  }

  public static PrivoRiaAnalytics newInstance(AnalyticsTracker source) {
    return new PrivoRiaAnalytics(source);
  }
}
