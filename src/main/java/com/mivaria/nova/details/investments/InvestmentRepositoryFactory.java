package com.mivaria.nova.details.investments;

import analytics.AnalyticsTracker;

import mp.b_2;

import uq.a_2;

public final class InvestmentRepositoryFactory implements b_2<PrivoRiaAnalytics> {
  private final a_2<AnalyticsTracker> sourceProvider;

  public InvestmentRepositoryFactory(a_2<AnalyticsTracker> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PrivoRiaAnalytics get() {
    return newInstance(sourceProvider.get());
  }

  public static InvestmentRepositoryFactory create(a_2<AnalyticsTracker> sourceProvider) {
    return new InvestmentRepositoryFactory(sourceProvider);
  }

  public static PrivoRiaAnalytics newInstance(AnalyticsTracker source) {
    return new PrivoRiaAnalytics(source);
  }
}
